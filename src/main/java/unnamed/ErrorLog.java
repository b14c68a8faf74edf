package unnamed;

import android.util.Log;

/**
 * A generated binding's failure, thrown as the NullPointerException that ViewBinding throws; and
 * failures that are only logged.
 */
public final class ErrorLog {
    private ErrorLog() {
    }

    public static void error(String message) {
        throw new NullPointerException(message);
    }

    public static void report(String message) {
        throw new NullPointerException(message);
    }

    /** Logs a failure that does not stop the caller: the prefix, then the message, then the trace. */
    public static void installTraceLogger(String prefix, String message, Throwable throwable) {
        Log.e("ErrorLog", prefix + message, throwable);
    }
}

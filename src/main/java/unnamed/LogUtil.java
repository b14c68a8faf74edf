/*
 * Static logging helpers; report writes a debug line through AppLog.
 */
package unnamed;

import java.io.PrintWriter;
import java.io.StringWriter;

public class LogUtil {
    public static void logStackTrace(Throwable t) {
        try {
            StringWriter sw = new StringWriter();
            PrintWriter pw = new PrintWriter(sw);
            t.printStackTrace(pw);
            String stackTrace = sw.toString();
        } catch (Throwable ignored) {
        }
    }

    /**
     * Example: report("main", "timeout") logs "[main] timeout".
     */
    public static void report(String thread, String throwable) {
        AppLog.INSTANCE.logD("[" + thread + "] " + throwable);
    }

}

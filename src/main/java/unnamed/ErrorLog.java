package unnamed;

/**
 * A generated binding's failure, thrown as the NullPointerException that ViewBinding throws.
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
}

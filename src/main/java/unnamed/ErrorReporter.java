package unnamed;

/**
 * Helper bag: a generated binding's failure, thrown as the NullPointerException that ViewBinding throws.
 */
public final class ErrorReporter {
    private ErrorReporter() {
    }

    public static void report(String message) {
        throw new NullPointerException(message);
    }
}

package unnamed;

/**
 * Helper bag: a generated binding's failure, thrown as the NullPointerException that ViewBinding throws.
 */
public final class BindingErrors {
    private BindingErrors() {
    }

    public static void report(String message) {
        throw new NullPointerException(message);
    }
}

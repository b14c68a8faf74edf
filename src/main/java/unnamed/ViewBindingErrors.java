package unnamed;

/**
 * Helper bag: a generated binding's failure, thrown as the NullPointerException that ViewBinding throws.
 */
public final class ViewBindingErrors {
    private ViewBindingErrors() {
    }

    public static void report(String message) {
        throw new NullPointerException(message);
    }

    public static void reportMissingView(String message) {
        throw new NullPointerException(message);
    }
}

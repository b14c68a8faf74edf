package unnamed;

/**
 * Helper bag: a generated binding's failure, thrown as the NullPointerException that ViewBinding throws.
 */
public final class Preconditions {
    private Preconditions() {
    }

    public static void fail(String message) {
        throw new NullPointerException(message);
    }
}

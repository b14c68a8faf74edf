package unnamed;

/** The null checks of generated view bindings and Glide's Preconditions. */
public final class Preconditions {
    private Preconditions() {
    }

    /** A null argument or a missing view: the NullPointerException a view binding's bind throws. */
    public static void fail(String message) {
        throw new NullPointerException(message);
    }

    public static <T> T checkNotNull(T value, String message) {
        return com.bumptech.glide.util.Preconditions.checkNotNull(value, message);
    }
}

package unnamed;

/**
 * Helper bag: the failure for an orientation that is neither horizontal (0) nor vertical (1).
 */
public final class OrientationHelper {
    private OrientationHelper() {
    }

    public static void throwUnsupportedOrientation() {
        throw new IllegalArgumentException("Unsupported orientation");
    }
}

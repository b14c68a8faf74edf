package unnamed;

/** The app-ops fix the app calls before libbox setup and before the TUN opens; no library member stands behind it. */
public final class AppUtils {
    private AppUtils() {
    }

    /** Called before libbox setup and before the TUN opens; what it should fix is not known, so it leaves the app ops as they are. */
    public static void fixAppOps(android.content.Context context) {
    }
}

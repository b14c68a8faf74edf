package unnamed;

/** The app's own version and package, from com.blankj.utilcode.util.AppUtils. */
public final class AppUtils {
    private AppUtils() {
    }

    public static String getVersionName() {
        return com.blankj.utilcode.util.AppUtils.getAppVersionName();
    }

    public static int getVersionCode() {
        return com.blankj.utilcode.util.AppUtils.getAppVersionCode();
    }

    public static String getAppPackageName() {
        return com.blankj.utilcode.util.AppUtils.getAppPackageName();
    }

    /** Called before libbox setup and before the TUN opens; what it should fix is not known, so it leaves the app ops as they are. */
    public static void fixAppOps(android.content.Context context) {
    }
}

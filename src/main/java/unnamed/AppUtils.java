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
}

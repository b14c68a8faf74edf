/*
 * Opens Android system settings screens for this app's package and reports whether the app is
 * exempt from battery optimization. The battery-optimization and background-data openers try a
 * specific settings action first; if starting it throws, they fall back to the app-info screen.
 * For an Activity context that screen is opened through ViewUtils2, and otherwise through
 * openAppDetailsSettings. The background-run opener goes straight to that app-info screen. The VPN
 * opener has no fallback screen and only shows a toast when it fails.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.PowerManager;

import com.blankj.utilcode.util.ToastUtils;
import com.zalsavex.app.R;

/**
 * 电池设置辅助工具类
 * 封装电池相关的系统设置页面跳转
 */
public final class BatterySettingsHelper {

    public static final BatterySettingsHelper INSTANCE = new BatterySettingsHelper();

    /**
     * 检查应用是否已被电池优化排除
     */
    public final boolean isIgnoringBatteryOptimizations(Context context) {
        PowerManager powerManager = (PowerManager) context.getSystemService(PowerManager.class);
        if (powerManager == null) {
            // When no PowerManager service is available, the app is reported as already exempt, so
            // a caller sees no need to prompt.
            return true;
        }
        return powerManager.isIgnoringBatteryOptimizations(context.getPackageName());
    }

    /**
     * 创建跳转到电池优化设置的 Intent
     */
    public final Intent createBatteryOptimizationSettingsIntent() {
        return new Intent("android.settings.IGNORE_BATTERY_OPTIMIZATION_SETTINGS");
    }

    /**
     * 创建请求忽略电池优化的 Intent
     */
    public final Intent createIgnoreBatteryOptimizationsIntent(Context context) {
        // The package: URI names this app, so the system request concerns only this package.
        return new Intent("android.settings.REQUEST_IGNORE_BATTERY_OPTIMIZATIONS",
                Uri.parse("package:" + context.getPackageName()));
    }

    /**
     * 跳转到电池优化设置页面
     */
    public final void openBatteryOptimizationSettings(Context context) {
        try {
            context.startActivity(createBatteryOptimizationSettingsIntent());
        } catch (Exception e) {
            // Any exception from startActivity counts as failure, including
            // ActivityNotFoundException when no screen handles the action.
            if (context instanceof Activity) {
                ViewUtils2.startAppInfoSetting((Activity) context);
            } else {
                openAppDetailsSettings(context);
            }
        }
    }

    /**
     * 跳转到后台运行设置页面
     */
    public final void openBackgroundRunSettings(Context context) {
        // No dedicated background-run action is tried here; the app-info screen is opened
        // directly.
        if (context instanceof Activity) {
            ViewUtils2.startAppInfoSetting((Activity) context);
        } else {
            openAppDetailsSettings(context);
        }
    }

    /**
     * 跳转到后台数据设置页面
     */
    public final void openBackgroundDataSettings(Context context) {
        try {
            Intent intent = new Intent("android.settings.IGNORE_BACKGROUND_DATA_RESTRICTIONS_SETTINGS");
            intent.setData(Uri.parse("package:" + context.getPackageName()));
            context.startActivity(intent);
        } catch (Exception e) {
            if (context instanceof Activity) {
                ViewUtils2.startAppInfoSetting((Activity) context);
            } else {
                openAppDetailsSettings(context);
            }
        }
    }

    /**
     * 跳转到 VPN 设置页面
     */
    public final void openAlwaysOnVpnSettings(Context context) {
        try {
            context.startActivity(new Intent("android.settings.VPN_SETTINGS"));
        } catch (Exception e) {
            ToastUtils.showShort(context.getString(R.string.tv_open_vpn_settings_failed));
        }
    }

    /**
     * 打开应用详情设置页面
     */
    public static void openAppDetailsSettings(Context context) {
        try {
            Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
            intent.setData(Uri.parse("package:" + context.getPackageName()));
            // Starting an activity from a non-Activity context requires FLAG_ACTIVITY_NEW_TASK,
            // while an Activity already has a task to launch into.
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        } catch (Exception e) {
            String message = e.getMessage();
            // Uses a generic string resource when the exception carries no message, so the toast
            // is never given null.
            if (message == null) {
                message = context.getString(R.string.tv_network_exception);
            }
            ToastUtils.showShort(message);
        }
    }
}

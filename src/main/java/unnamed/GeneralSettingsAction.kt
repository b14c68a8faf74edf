/*
 * Carries out one settings action picked by the code passed in at construction. Code 0 opens the
 * notification settings, 1 applies a language, 2 clears the cache, and any other code applies a
 * night mode. The invoked value is cast to the type that the chosen branch needs.
 */
package unnamed

import android.content.Intent
import android.net.Uri
import android.os.Build
import androidx.lifecycle.lifecycleScope

import com.blankj.utilcode.util.ToastUtils
import com.zalsavex.app.R
import com.zalsavex.app.ui.setting.GeneralSettingsActivity
import kotlinx.coroutines.launch

class GeneralSettingsAction(
    private val activity: GeneralSettingsActivity,
    private val action: Int
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (action) {
            0 -> {
                // The per-channel notification settings screen exists only from API 26. Older
                // devices get the app's details page instead.
                if (Build.VERSION.SDK_INT >= 26) {
                    val intent = Intent("android.settings.CHANNEL_NOTIFICATION_SETTINGS")
                    intent.putExtra("android.provider.extra.APP_PACKAGE", activity.getPackageName())
                    intent.putExtra("android.provider.extra.CHANNEL_ID", "service")
                    activity.startActivity(intent)
                } else {
                    activity.startActivity(
                            Intent(
                                    "android.settings.APPLICATION_DETAILS_SETTINGS",
                                    Uri.parse("package:" + activity.getPackageName())
                            )
                    )
                }
            }

            1 -> {
                // Here value must be a String, or the cast throws ClassCastException.
                AppLocaleManager.applyAppLocale(value as String)
                activity.refreshLanguageText()
            }

            2 -> {
                // Clearing the cache is refused while the VPN is accelerating. In that case the
                // user only sees a toast.
                if (activity.vpnAccelerationManager.isVpnAccelerating()) {
                    ToastUtils.showShort(activity.getString(R.string.tv_clear_cache_accelerating))
                } else {
                    activity.showLoadingDialog()
                    // The loading dialog is shown first. The clear runs in lifecycleScope, so it
                    // is cancelled if the activity is destroyed.
                    activity.lifecycleScope.launch { activity.clearCache() }
                }
            }

            else -> {
                // Any code other than 0, 1 or 2 lands here, and value must be a NightMode.
                NightModeManager.applyNightMode(value as NightMode)
                activity.refreshDarkModeText()
            }
        }
    }
}

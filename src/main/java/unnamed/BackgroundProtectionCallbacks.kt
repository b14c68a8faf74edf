package unnamed

import android.widget.CompoundButton
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import com.zalsavex.app.R
import com.zalsavex.app.database.Settings
import com.zalsavex.app.databinding.ActivityBackgroundProtectionBinding
import com.zalsavex.app.ui.setting.BackgroundProtectionActivity

/**
 * Back from a system screen the background-protection page started: kind 0 (battery optimization)
 * re-reads the battery switch, kind 1 (always-on VPN) the always-on status.
 */
class LauncherResultCallback(
    private val activity: BackgroundProtectionActivity,
    private val kind: Int,
) : ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(result: ActivityResult) {
        when (kind) {
            0 -> activity.refreshBatterySwitch()
            else -> (activity.binding as ActivityBackgroundProtectionBinding).tvAlwaysOnVpnStatus.setText(
                if (Settings.alwaysOnVpnEnabled) R.string.tv_always_on_vpn_enabled else R.string.tv_always_on_vpn_disabled
            )
        }
    }
}

/**
 * The battery switch (kind 0): a user toggle asks the system to exempt the app from battery
 * optimization (on) or opens the optimization settings (off); the switch shows the real state again
 * when the system screen returns. Changes made from code (updatingSwitch) are ignored.
 */
class SwitchCheckedListener(
    private val kind: Int,
    private val activity: BackgroundProtectionActivity,
) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        if (activity.updatingSwitch) return
        val helper = BatterySettingsHelper.INSTANCE
        if (isChecked == helper.isIgnoringBatteryOptimizations(activity)) return
        val intent = if (isChecked) helper.createIgnoreBatteryOptimizationsIntent(activity)
        else helper.createBatteryOptimizationSettingsIntent()
        try {
            activity.batteryLauncher.launch(intent)
        } catch (e: Exception) {
            helper.openBatteryOptimizationSettings(activity)
        }
        activity.refreshBatterySwitch()
    }
}

package unnamed;

import android.widget.CompoundButton;

import androidx.lifecycle.LifecycleOwnerKt;

import com.blankj.utilcode.util.ToastUtils;
import com.zalsavex.app.R;
import com.zalsavex.app.database.Settings;
import com.zalsavex.app.ui.setting.GeneralSettingsActivity;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

/**
 * One listener serves four switches; switchId picks the setting, and any id other than 0, 1 or 2
 * acts as auto-update.
 */
public final class GeneralSettingsToggleListener implements CompoundButton.OnCheckedChangeListener {
    public final int switchId;
    public final GeneralSettingsActivity activity;

    public GeneralSettingsToggleListener(GeneralSettingsActivity generalSettingsActivity, int i) {
        this.switchId = i;
        this.activity = generalSettingsActivity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
        int switchId = this.switchId;
        GeneralSettingsActivity activity = this.activity;
        switch (switchId) {
            case 0:
                // While the matching suppress flag is set, a change is ignored and nothing is
                // written.
                if (!activity.notificationSwitchUpdating) {
                    // This switch does not read isChecked; it opens the system's notification
                    // settings, and the switch is read back from them on resume.
                    new GeneralSettingsAction(activity, 0).invoke(null);
                }
                return;
            case 1:
                if (!activity.dynamicSwitchUpdating) {
                    Settings.INSTANCE.setDynamicNotification(isChecked);
                    // A running acceleration only picks up the change after a restart
                    if (activity.getVpnAccelerationManager().isVpnAccelerating()) {
                        ToastUtils.showShort(activity.getString(R.string.tv_dynamic_notification_restart_hint));
                    }
                }
                return;
            case 2:
                if (!activity.checkUpdateSwitchUpdating) {
                    Settings.INSTANCE.setCheckUpdateEnabled(isChecked);
                }
                return;
            default:
                if (!activity.autoUpdateSwitchUpdating) {
                    Settings.INSTANCE.setAutoUpdateEnabled(isChecked);
                    // Turning auto-update either way also launches a background task in the
                    // activity's lifecycle scope, which starts or stops the auto-update loop.
                    BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(activity), kotlinx.coroutines.Dispatchers.getIO(), CoroutineStart.DEFAULT,
                            (kotlin.jvm.functions.Function2) (scope, continuation) -> {
                                com.zalsavex.app.vendor.UpdateManager.INSTANCE.scheduleAutoUpdate();
                                return kotlin.Unit.INSTANCE;
                            });
                }
                return;
        }
    }
}

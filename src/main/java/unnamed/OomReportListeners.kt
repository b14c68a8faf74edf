package unnamed

import android.content.DialogInterface
import android.widget.CompoundButton
import com.zalsavex.app.database.Settings
import com.zalsavex.app.ui.log.OomReportActivity
import io.nekohasekai.libbox.Libbox

/**
 * The OOM screen's switches: kind 0 turns the OOM killer on or off (showing its limit settings),
 * kind 1 sets whether connections get killed. Either change restarts the service to apply it.
 */
class SwitchChangeListener(private val activity: OomReportActivity, private val kind: Int) :
    CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        when (kind) {
            0 -> {
                Settings.oomKillerEnabled = isChecked
                OomReportActivity.`access$getBinding`(activity).layoutSettingsExpand.visibleGone(isChecked)
            }
            else -> Settings.oomKillerDisabled = !isChecked
        }
        activity.restartEmit()
    }
}

/**
 * The memory-limit choice (kind 1): stores the picked limit, shows it, closes the dialog and restarts
 * the service to apply it.
 */
class DialogChoiceListener(private val kind: Int, private val activity: OomReportActivity) :
    DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        val limitMb = activity.memoryLimitsMb.getOrNull(which) ?: return
        Settings.oomMemoryLimitMB = limitMb
        OomReportActivity.`access$getBinding`(activity).tvMemoryLimitValue.text =
            Libbox.formatMemoryBytes(limitMb * 1024L * 1024L)
        dialog.dismiss()
        activity.restartEmit()
    }
}

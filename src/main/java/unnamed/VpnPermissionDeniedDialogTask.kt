package unnamed

import com.zalsavex.app.R
import com.zalsavex.app.ui.node.NodeActivity

/**
 * Posted after the VPN consent screen closes. Only the latest request (its generation still the
 * page's) shows the dialog, and only once per tag while the page can show dialogs.
 */
class VpnPermissionDeniedDialogTask(
    private val activity: NodeActivity,
    private val generation: Long,
) : Runnable {
    override fun run() {
        if (generation != activity.restoreGeneration || activity.isFinishing || activity.isDestroyed) return
        val fm = activity.supportFragmentManager
        if (fm.isStateSaved || fm.findFragmentByTag("vpn_permission_denied_dialog") != null) return
        CommonDialog(
            activity.getString(R.string.tv_prompt),
            activity.getString(R.string.tv_vpn_permission_required_for_boost),
            null,
            null,
            false,
            false,
            true,
            activity.getString(R.string.tv_determine),
        ).show(fm, "vpn_permission_denied_dialog")
    }
}

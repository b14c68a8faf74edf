/*
 * Chooses how the node screen gets VPN consent: an intent to launch for consent, a granted result
 * when prepare returns null, or a failure plan with a message.
 */
package unnamed

import android.net.VpnService
import com.zalsavex.app.R
import com.zalsavex.app.ui.node.NodeActivity

internal fun NodeActivity.prepareVpnPermission(): VpnPermissionPlan {
    return try {
        val intent = VpnService.prepare(this)
        if (intent != null) {
            VpnPermissionPlan.RequestPermission(intent)
        } else {
            VpnPermissionPlan.VpnPermissionResult
        }
    } catch (e: Exception) {
        AppLog.logW("[VpnPermission] prepare failed: ${e.message}", e)
        // A null or blank exception message falls back to the permission-required string.
        VpnPermissionPlan.FailedResult(
            (e.message ?: getString(R.string.tv_vpn_permission_required_for_boost))
                .takeIf { it.isNotBlank() }
                ?: getString(R.string.tv_vpn_permission_required_for_boost),
        )
    }
}

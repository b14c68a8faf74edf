/*
 * Shows the create-service alert with the message for a failed config write and VPN switch.
 */
package unnamed

import com.zalsavex.app.R
import com.zalsavex.app.ui.node.NodeActivity

fun NodeActivity.showVpnSwitchFailedAlert() {
    onServiceAlert(
        ServiceAlert.CreateService,
        ResourceStrings.s(R.string.tv_node_config_write_failed_vpn_switch_failed, null)
    )
}

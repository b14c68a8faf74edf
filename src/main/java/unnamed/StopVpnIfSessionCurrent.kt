/*
 * Stops the VPN service only while the expected session key is still current.
 */
package unnamed

import com.zalsavex.app.ui.node.NodeActivity

/** 仅当目标 session 仍是当前会话时才停止 VPN 服务。 */
internal suspend inline fun NodeActivity.stopVpnIfSessionCurrent(expectedSessionKey: String) {
    if (accelerationPresentation.isCurrentSession(expectedSessionKey)) {
        viewModel.stopVpnService()
    }
}

/*
 * Forwards a revoke to the VPN service's controller by calling its onRevoke handler.
 */
package unnamed

import com.zalsavex.app.background.VPNService

private class VpnRevokeAction(
    private val service: VPNService,
) {
    suspend operator fun invoke(coroutineScope: kotlinx.coroutines.CoroutineScope) {
        service.controller.onRevoke()
    }
}

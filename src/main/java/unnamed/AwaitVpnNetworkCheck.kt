/*
 * Returns true only when the service start wait succeeds and a VPN network appears within the
 * remaining timeout.
 */
package unnamed

import com.zalsavex.app.data.repository.NodeRepository

private suspend fun VpnAccelerationController.awaitVpnNetworkCheck(
    attemptId: Long,
    profileId: Long
): Boolean {
    if (!waitForServiceStarted(attemptId, profileId)) return false
    return nodeRepository.awaitVpnNetwork(computeRemainingTimeoutMs()) != null
}

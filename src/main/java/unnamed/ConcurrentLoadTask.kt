/*
 * Runs the acceleration-VPN check and the other-active-VPN check at the same time and pairs their
 * results.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

private suspend fun AccelerationController.concurrentLoad(scope: CoroutineScope): Pair<String?, Boolean> {
    val vpnJob = scope.async { networkChecker.checkAccelerationTransportVpn() }
    val otherVpnJob = scope.async { networkChecker.checkOtherActiveVpn() }
    // Both jobs start before the first await, so the total wait is about the longer check, not the
    // sum.
    return vpnJob.await() to otherVpnJob.await()
}

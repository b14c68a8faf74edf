/*
 * After a successful probe, sends two independent reports through userRepository: a phone-state
 * report with protocol, domain and traffic, then a node-accelerate report with action 1. Each
 * report runs in its own runCatching, so a failure is logged and does not block the other.
 */
package unnamed

import com.zalsavex.app.data.entity.gameIdentity
import kotlinx.coroutines.delay

suspend fun VpnAccelerationController.reportPhoneState(
    result: ProbeResult.Success,
) {
    runCatching {
        delay(500)
        val session = AppPrefs.nodeAccelerationSession
        // If the probe gives blank traffic, a live reading from the app context is used instead.
        val trafficString = result.networkTraffic.ifBlank {
            NetworkSpeedFormatter.readCurrentNetworkTraffic(appContext)
        }
        // A missing session sends empty strings here rather than skipping the report.
        val networkType = session?.protocolName.orEmpty()
        val connection = session?.domain.orEmpty()
        userRepository.reportPhoneState(
            networkType = networkType,
            connection = connection,
            networkTraffic = trafficString,
        )
    }.onFailure { throwable ->
        LogUtils.logFailure("reportPhoneState failed: ", throwable.message, throwable)
    }
    // Accelerate activation (action=1).
    runCatching {
        // Because runCatching is inline, this return leaves the whole function when no session is
        // stored, so the second report is skipped.
        val session = AppPrefs.nodeAccelerationSession ?: return
        val identity = gameIdentity(session)
        userRepository.reportNodeAccelerate(
            packageName = session.gamePackageName,
            nodeId = session.nodeId,
            action = 1,
            identity = identity,
        )
    }.onFailure { throwable ->
        LogUtils.logFailure("reportNodeAccelerate start failed: ", throwable.message, throwable)
    }
}

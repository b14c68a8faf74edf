package unnamed

import com.zalsavex.app.R
import kotlinx.coroutines.delay

private suspend fun VpnAccelerationController.probeTimeout(attemptId: Long) {
    delay(3_000)
    // After 3 s, teardown runs only if this attempt has not succeeded and is still current.
    if (accelerationSucceeded || !isCurrentAccelerationAttempt(attemptId)) {
        return
    }
    AppLog.logE("timeoutMs=3000")
    teardownAcceleration(ResourceStrings.s(R.string.tv_node_probe_vpn_start_failed, "VPN service release timeout"), preserveResources = true)
}

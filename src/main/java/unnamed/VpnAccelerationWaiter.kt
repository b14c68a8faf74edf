package unnamed

import com.zalsavex.app.database.Settings
import kotlinx.coroutines.delay

internal class VpnAccelerationWaiter(private val owner: VpnAccelerationController) {

    /**
     * Tries up to 5 times, 400 ms apart (1.6 s of delay), when always-on VPN has a session.
     * Otherwise it checks once with no delay.
     */
    suspend fun await(): Boolean {
        val maxRetries = if (Settings.alwaysOnVpnEnabled && AppPrefs.nodeAccelerationSession != null) {
            5
        } else {
            1
        }
        var attempts = 0
        while (attempts < maxRetries) {
            if (owner.accelerationManager.isVpnAccelerating()) {
                return true
            }
            if (owner.accelerationManager.refreshEngineAliveHint()) {
                return true
            }
            if (attempts < maxRetries - 1) {
                delay(400L)
            }
            attempts++
        }
        return false
    }
}

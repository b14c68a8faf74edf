/*
 * Provides a coroutine lambda that stops the VPN service only when the activity still presents the
 * acceleration session it was created for. A stale callback therefore cannot stop a newer session.
 */
package unnamed

import com.zalsavex.app.ui.MainActivity
import kotlinx.coroutines.CoroutineScope

/** MainActivity's stop of the acceleration it shows under accelerationKey. */
class VpnSessionCheckLambda(
    private val activity: MainActivity,
    private val accelerationKey: String,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = stopVpnIfCurrentSession(activity, accelerationKey)
}

internal suspend fun stopVpnIfCurrentSession(activity: MainActivity, expectedSessionKey: String) {
    if (activity.accelerationPresentation.isCurrentSession(expectedSessionKey)) {
        MainActivity.`_access$getAccelerationStopViewModel`(activity).stopVpnService()
    }
}

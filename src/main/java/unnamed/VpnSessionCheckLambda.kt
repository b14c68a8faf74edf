package unnamed

import com.zalsavex.app.ui.MainActivity

internal suspend fun stopVpnIfCurrentSession(activity: MainActivity, expectedSessionKey: String) {
    // Stops the VPN only if the key still matches, so an outdated request leaves a newer session
    // running.
    if (activity.accelerationPresentation.isCurrentSession(expectedSessionKey)) {
        activity.accelerationStopViewModel.stopVpnService()
    }
}

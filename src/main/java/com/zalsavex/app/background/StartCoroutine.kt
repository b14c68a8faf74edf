package com.zalsavex.app.background

/**
 * Starts the VPN service through [VpnServiceController.launcher].
 */
suspend fun startCoroutine() {
    // Suspends until the launcher's start call returns.
    VpnServiceController.launcher.start()
}

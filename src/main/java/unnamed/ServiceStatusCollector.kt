/*
 * Maps each service running flag against pending-start and VPN flags. Branches are checked in
 * order, so at most one runs.
 */
package unnamed

private suspend fun VpnAccelerationController.collectServiceStatus() {
    accelerationManager.serviceStatus.collect { isRunning ->
        when {
            // A confirmed pending start only clears the flag and does not subscribe, even if the
            // VPN is connected.
            isRunning && pendingServiceStart -> {
                pendingServiceStart = false
            }

            isRunning && vpnConnected -> {
                subscribeToActiveIfNeeded()
            }

            // A pending start reported as stopped is abandoned, and the VPN is torn down.
            !isRunning && pendingServiceStart -> {
                pendingServiceStart = false
                disconnectVpnIfActive()
            }

            !isRunning && vpnConnected -> {
                disconnectVpnIfActive()
            }
        }
    }
}

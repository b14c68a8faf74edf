/*
 * Asks the acceleration manager whether a system VPN transport is active.
 */
package unnamed

internal suspend fun VpnAccelerationController.hasActiveVpnTransport(): Boolean =
    accelerationManager.hasActiveSystemVpnTransport()

package unnamed

/**
 * Who holds the VPN for a page: another app (Other), this app running or idle for the page's game,
 * or this app's VPN left running without a session (OwnOrphaned).
 */
enum class VpnOwnershipState {
    Other,
    OwnedStarted,
    OwnedStopped,
    OwnOrphaned,
}

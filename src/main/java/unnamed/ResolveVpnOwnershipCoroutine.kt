package unnamed

/**
 * Resolves VPN ownership, then hands the result on only while the refresh is
 * still current.
 */
private suspend fun VpnAccelerationController.resolveVpnOwnershipCoroutine(
    packageName: String,
    stopping: Boolean,
    refreshId: Long,
    reason: String,
) {
    val entryState = accelerationManager.resolveVpnOwnershipSnapshot(packageName, stopping)
    // The resolve may suspend. If refreshId or packageName is no longer current, the result is
    // dropped.
    if (!isCurrentRequest(refreshId, packageName)) {
        return
    }
    publishVpnEntryState(entryState, packageName, refreshId, reason)
}

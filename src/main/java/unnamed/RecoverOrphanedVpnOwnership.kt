/*
 * Tries to recover an orphaned project VPN and logs the result; if the request is still current,
 * it refreshes ownership with a reason naming the outcome.
 */
package unnamed

private suspend fun VpnAccelerationController.recoverOrphanedVpnOwnership(
    refreshId: Long,
    packageName: String
) {
    val recovered = continuationStore.recoverOrphanedProjectVpn()
    AppLog.logI("[VpnRecovery] pageSet=true recovered=$recovered")
    if (isCurrentRequest(refreshId, packageName)) {
        refreshVpnOwnership(if (recovered) "orphan_recovered" else "orphan_retry")
    }
}

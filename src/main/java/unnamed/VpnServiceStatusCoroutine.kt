/*
 * Processes a VPN service status under the boost panel sync mutex. Afterwards it always refreshes
 * VPN ownership, even if processing throws.
 */
package unnamed

import unnamed.VpnAccelerationController as AccelerationManager

import kotlinx.coroutines.sync.withLock

suspend fun VpnServiceStatusCoroutine(`this`: AccelerationManager, status: ServiceState) {
    try {
        `this`.boostPanelSyncMutex.withLock {
            `this`.processVpnServiceStatus(status)
        }
    } finally {
        `this`.refreshVpnOwnership("page_service_status_$status")
    }
}

/*
 * Serializes handling of each emitted NotificationStopState by holding the owner's
 * boostPanelSyncMutex around handleNotificationStopState and releasing it even if handling throws.
 */
package unnamed

import kotlinx.coroutines.flow.FlowCollector

class BoostPanelSyncCollector(
    val owner: VpnAccelerationController,
) : FlowCollector<NotificationStopState> {
    override suspend fun emit(value: NotificationStopState) {
        val mutex = owner.boostPanelSyncMutex
        mutex.lock()
        try {
            owner.handleNotificationStopState(value)
        } finally {
            mutex.unlock()
        }
    }
}

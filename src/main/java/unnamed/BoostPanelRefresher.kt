/*
 * Refreshes the boost panel stats and view under the controller's shared mutex, using the
 * ServiceState given at construction. A second sync follows 500 ms later unless a refresh job is
 * already active or the panel should not show for the current page; an empty package name is used
 * when none is set.
 */
package unnamed

import kotlinx.coroutines.delay
import kotlinx.coroutines.sync.withLock

internal class BoostPanelRefresher(
    private val owner: VpnAccelerationController,
    private val serviceStatus: ServiceState
) {

    suspend fun refresh() {
        owner.boostPanelSyncMutex.withLock {
            owner.refreshBoostPanelStats(serviceStatus)
            owner.updateBoostPanel()
            val currentJob = owner.boostPanelRefreshJob
            if (currentJob != null && currentJob.isActive ||
                !owner.shouldShowBoostPanelForPage(owner.resolveEffectiveStatus(null), owner.currentState.gamePackageName.orEmpty())
            ) {
                return@withLock
            }
            // Sync once more after a short delay
            delay(500L)
            owner.refreshBoostPanelStats(owner.resolveEffectiveStatus(null))
            owner.updateBoostPanel()
        }
    }
}

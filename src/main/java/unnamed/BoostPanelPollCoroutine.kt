/*
 * Polls the boost panel while it stays enabled: it waits five seconds before the first refresh and
 * between refreshes, refreshes stats with the effective status, and returns once the panel should
 * no longer show for the current game page or the scope stops being active.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

class BoostPanelPollCoroutine(
    private val controller: VpnAccelerationController,
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        if (!scope.isActive) return
        delay(5_000L)
        while (controller.boostPanelEnabled) {
            val status = controller.resolveEffectiveStatus(null)
            if (!controller.shouldShowBoostPanelForPage(
                    state = status,
                    page = controller.currentState.gamePackageName.orEmpty(),
                )
            ) {
                return
            }
            controller.refreshBoostPanelStats(status = status)
            if (!scope.isActive) return
            delay(5_000L)
        }
    }
}

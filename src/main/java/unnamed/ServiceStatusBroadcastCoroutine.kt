/*
 * Broadcasts through the controller's binder that the service is Stopped, sending the enum ordinal
 * as an integer status.
 */
package unnamed

import com.zalsavex.app.background.VpnServiceController
import kotlinx.coroutines.CoroutineScope

class ServiceStatusBroadcastCoroutine(
    private val controller: VpnServiceController,
) {

    private suspend fun part2() {
        controller.binder.broadcast { callback -> callback.onServiceStatusChanged(ServiceState.Stopped.ordinal) }
    }

    suspend operator fun invoke(scope: CoroutineScope) = part2()
}

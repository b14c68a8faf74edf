/*
 * Returns a coroutine block that copies libbox's system-proxy available and enabled flags into the
 * controller state through updateState.
 */
package unnamed

import io.nekohasekai.libbox.SystemProxyStatus
import kotlinx.coroutines.CoroutineScope

internal fun VpnAccelerationController.proxyStatusUpdateTask(
    status: SystemProxyStatus,
): suspend CoroutineScope.() -> Unit = {
    updateState {
        copy(
            systemProxyVisible = status.available,
            systemProxyEnabled = status.enabled,
        )
    }
}

/*
 * Stores the requested system proxy setting and sends it to a libbox command client. The
 * controller state keeps a switching flag set until the change ends.
 */
package unnamed

import com.zalsavex.app.database.Settings
import io.nekohasekai.libbox.Libbox
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

/**
 * Toggles the system proxy state.
 */
internal suspend fun VpnAccelerationController.systemProxyToggleCoroutine(enabled: Boolean) {
    try {
        updateState { copy(systemProxySwitching = true) }
        Settings.systemProxyEnabled = enabled
        Libbox.newStandaloneCommandClient().setSystemProxyEnabled(enabled)
        // The new enabled value reaches the state only after the call succeeds and a one-second
        // pause.
        delay(1000L)
        withContext(Dispatchers.Main) {
            updateState { copy(systemProxySwitching = false, systemProxyEnabled = enabled) }
        }
    } catch (e: Exception) {
        // Cancellation is rethrown so it still propagates instead of being logged as a toggle
        // failure.
        if (e is CancellationException) throw e
        AppLog.logFailure("[SystemProxy] toggle failed: ", e.message, e)
        updateState { copy(systemProxySwitching = false) }
    }
}

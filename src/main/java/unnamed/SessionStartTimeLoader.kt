/*
 * Sets the service start time in the controller's state, first from a standalone libbox command
 * client and, if that throws, from the saved acceleration session. Each state update is made on
 * the main dispatcher.
 */
package unnamed

import io.nekohasekai.libbox.Libbox
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Loads the accelerator session start time from libbox or saved prefs.
 */
internal class SessionStartTimeLoader(
    private val controller: VpnAccelerationController,
) {
    suspend fun load() {
        try {
            val commandClient = Libbox.newStandaloneCommandClient()
            val startedAt = commandClient.startedAt
            withContext(Dispatchers.Main) {
                controller.updateState { copy(serviceStartTime = startedAt) }
            }
            return
        } catch (e: Exception) {
            // Fall back to the saved session below.
        }

        val session = AppPrefs.getNodeAccelerationSession()
        val startedAt = session?.startedAtMillis ?: 0L
        // A missing session, or a start time of zero or less, leaves the state unchanged.
        if (startedAt > 0L) {
            withContext(Dispatchers.Main) {
                controller.updateState { copy(serviceStartTime = startedAt) }
            }
        }
    }
}

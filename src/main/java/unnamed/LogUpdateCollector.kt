/*
 * Forwards each LogUiState it receives to the LogActivity's updateUi.
 */
package unnamed

import com.zalsavex.app.ui.log.LogActivity

class LogUpdateCollector constructor(private val host: LogActivity) {
    suspend operator fun invoke(it: LogUiState) {
        host.updateUi(it)
    }
}

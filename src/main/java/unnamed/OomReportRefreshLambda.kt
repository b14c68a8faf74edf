/*
 * Triggers an OOM report off the main thread while the progress bar is visible. On failure it
 * shows a toast and stops; otherwise it waits one second, then refreshes the unread-report count.
 */
package unnamed

import com.blankj.utilcode.util.ToastUtils
import com.zalsavex.app.ui.log.OomReportActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

suspend fun OomReportActivity.refreshReports() {
    val binding = OomReportActivity.`access$getBinding`(this)
    binding.progressBar.visible()
    // Only the failure is kept; a successful result is discarded.
    val error = withContext(Dispatchers.IO) {
        triggerOomReport().exceptionOrNull()
    }
    if (error != null) {
        ToastUtils.showShort(error.message ?: error.toString())
        binding.progressBar.gone()
        return
    }

    delay(1000L)
    withContext(Dispatchers.IO) { UnreadReportCounter().refresh() }
    binding.progressBar.gone()
}

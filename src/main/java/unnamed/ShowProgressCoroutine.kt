/*
 * Shows the report screen's progress bar, runs loadReportContent on the IO dispatcher, and hides
 * the bar once that work returns. Showing and hiding run on the caller's context.
 */
package unnamed

import com.zalsavex.app.ui.log.ReportContentActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun showProgressCoroutine(activity: ReportContentActivity) {
    ReportContentActivity.`access$getBinding`(activity).progressBar.visible()
    withContext(Dispatchers.IO) {
        loadReportContent(activity)
    }.also {
        ReportContentActivity.`access$getBinding`(activity).progressBar.gone()
    }
}

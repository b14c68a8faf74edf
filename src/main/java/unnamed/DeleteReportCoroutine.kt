/*
 * Deletes the activity's report by id from the crash store, or from the OOM store for any other
 * type.
 */
package unnamed

import com.zalsavex.app.ui.log.ReportDetailActivity

internal suspend fun DeleteReportCoroutine(activity: ReportDetailActivity) {
    when (activity.reportType) {
        ReportType.CRASH -> {
            // No report with a matching id means nothing is deleted.
            CrashReportStore.reports.value.firstOrNull { it.id == activity.reportId }?.let { CrashReportStore.delete(it) }
        }

        else -> {
            OomReportStore.reports.value.firstOrNull { it.id == activity.reportId }?.let { OomReportStore.delete(it) }
        }
    }
}

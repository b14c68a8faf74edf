package unnamed

import com.zalsavex.app.ui.log.ReportDetailActivity

private suspend fun DeleteReportCoroutine(activity: ReportDetailActivity) {
    // Any type other than CRASH is treated as an OOM report; an unknown id deletes nothing.
    when (activity.type) {
        ReportType.CRASH -> {
            CrashReportStore.reports.value.firstOrNull { it.id == activity.reportId }?.let { CrashReportStore.delete(it) }
        }

        else -> {
            OomReportStore.reports.value.firstOrNull { it.id == activity.reportId }?.let { OomReportStore.delete(it) }
        }
    }
}

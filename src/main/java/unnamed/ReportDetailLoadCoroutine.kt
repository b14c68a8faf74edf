/*
 * Finds the report the activity names in a store's current list and binds it on the main thread.
 * Crash reports come from CrashReportStore and use ReportDetailBinder. Every other report type
 * comes from OomReportStore and uses ReportDetailLegacyBinder. If no report has a matching id,
 * nothing is flagged, marked read or bound.
 */
package unnamed

import com.zalsavex.app.ui.log.ReportDetailActivity
import com.zalsavex.app.ui.log.ReportDetailBinder
import com.zalsavex.app.ui.log.ReportDetailLegacyBinder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun ReportDetailLoadCoroutine(activity: ReportDetailActivity) {
    when (activity.reportType) {
        ReportType.CRASH -> {
            CrashReportStore.reports.value
                .firstOrNull { it.id == activity.reportId }
                ?.let { report ->

                    val files = CrashReportStore.availableFiles(report)
                    // The share-with-config flag is set on the activity before the binder runs.
                    activity.showShareWithConfig =
                        CrashReportStore.hasConfigFile(report)

                    // The report is marked read before binding starts, on the caller's dispatcher;
                    // only the binding switches to Main.
                    CrashReportStore.markAsRead(report)
                    withContext(Dispatchers.Main) {
                        ReportDetailBinder(
                            activity         = activity,
                            report           = report,
                            files            = files
                        )()
                    }
                }
        }
        else -> {
            OomReportStore.reports.value
                .firstOrNull { it.id == activity.reportId }
                ?.let { report ->

                    val files = OomReportStore.availableFiles(report)
                    activity.showShareWithConfig =
                        OomReportStore.hasConfigFile(report)

                    // This branch has the same order as the crash branch: the flag is set, then
                    // the report is marked read, then it is bound on Main.
                    OomReportStore.markAsRead(report)
                    withContext(Dispatchers.Main) {
                        ReportDetailLegacyBinder(
                            activity       = activity,
                            report         = report,
                            files          = files
                        )()
                    }
                }
        }
    }

}

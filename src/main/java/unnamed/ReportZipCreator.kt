/*
 * Finds the activity's report by id, in the crash store for crash reports and in the Oom store
 * otherwise, and zips it. Returns null when no report has that id.
 */
package unnamed

import com.zalsavex.app.ui.log.ReportDetailActivity
import java.io.File

internal suspend fun ReportDetailActivity.createZipFile(includeConfig: Boolean): File? {
    return if (reportType == ReportType.CRASH) {
        CrashReportStore.reports.value.find { it.id == reportId }?.let { report ->
            CrashReportStore.createZipArchive(report, includeConfig)
        }
    } else {
        OomReportStore.reports.value.find { it.id == reportId }?.let { report ->
            OomReportStore.createZipArchive(report, includeConfig)
        }
    }
}

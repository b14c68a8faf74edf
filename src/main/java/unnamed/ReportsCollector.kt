/*
 * Passes every value from the OOM report store to updateOomReports while collecting.
 */
package unnamed

import com.zalsavex.app.ui.log.OomReportActivity
import com.zalsavex.app.ui.log.updateOomReports

internal suspend fun OomReportActivity.collectReports() {
            OomReportStore.reports.collect { updateOomReports(it) }
        }

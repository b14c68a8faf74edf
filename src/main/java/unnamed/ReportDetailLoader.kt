/*
 * Runs DeleteReportCoroutine for this activity on the IO dispatcher, then finishes the activity;
 * if that work throws, finish is skipped.
 */
package unnamed

import com.zalsavex.app.ui.log.ReportDetailActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun ReportDetailActivity.`ReportDetailLoader` () {
        withContext(Dispatchers.IO) {
              DeleteReportCoroutine(this@ReportDetailLoader)
        }
        finish()
    }

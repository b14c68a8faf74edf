package unnamed

import com.zalsavex.app.ui.log.ReportDetailActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

private suspend fun ReportDetailActivity.`ReportDetailLoader` () {
        withContext(Dispatchers.IO) {
              DeleteReportCoroutine()
        }
        // Finishes only after the IO work returns, back on the caller's dispatcher.
        finish()
    }

/*
 * While the activity is started, collects crash reports into its UI, cancelling on stop and
 * resuming at the next start.
 */
package unnamed

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.zalsavex.app.ui.log.CrashReportActivity
import com.zalsavex.app.ui.log.updateCrashReports

internal suspend fun CrashReportActivity.CrashReportStartLambda() {
	repeatOnLifecycle(Lifecycle.State.STARTED) {
		CrashReportStore.reports.collect { updateCrashReports(it) }
	}
}

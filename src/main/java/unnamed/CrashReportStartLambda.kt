package unnamed

import androidx.lifecycle.Lifecycle.State as LifecycleState
import androidx.lifecycle.repeatOnLifecycle
import com.zalsavex.app.ui.log.CrashReportActivity

internal suspend fun CrashReportActivity.CrashReportStartLambda() {
	// Collects only while STARTED; collection cancels on stop and restarts on start.
	repeatOnLifecycle(LifecycleState.STARTED) {
		content.collect(CrashReportLauncher(this@CrashReportStartLambda))
	}
}

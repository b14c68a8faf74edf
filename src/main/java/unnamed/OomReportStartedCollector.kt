/*
 * Calls collectReports only while the activity is at least STARTED; repeatOnLifecycle cancels it
 * on stop and calls it again after each restart.
 */
package unnamed

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.zalsavex.app.ui.log.OomReportActivity
import kotlinx.coroutines.CoroutineScope

/** OomReportActivity 在 STARTED 生命周期里执行 ReportsCollector。 */
class OomReportStartedCollector(
    private val activity: OomReportActivity,
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        activity.repeatOnLifecycle(Lifecycle.State.STARTED) { activity.collectReports() }
    }
}

/*
 * Wraps the activity's event collection as a suspend function of a CoroutineScope. Calling it
 * ignores the scope and collects events while the activity is STARTED, and starts collecting again
 * each time it returns to STARTED.
 */
package unnamed

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.zalsavex.app.ui.teamleader.TeamLeaderGroupListActivity
import kotlinx.coroutines.CoroutineScope

internal class GroupListStartedObserver(private val activity: TeamLeaderGroupListActivity) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = observe()

    suspend fun observe() {
        activity.repeatOnLifecycle(Lifecycle.State.STARTED) {
            activity.collectEvents()
        }
    }
}

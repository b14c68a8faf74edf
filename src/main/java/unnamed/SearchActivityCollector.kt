/*
 * Runs SearchUiStateCollector while the activity is at least STARTED, cancelling it on stop and
 * restarting it on the next start.
 */
package unnamed

import com.zalsavex.app.ui.search.SearchActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

internal class SearchActivityCollector(
    private val activity: SearchActivity,
) {
    suspend fun collect() {
        activity.repeatOnLifecycle(Lifecycle.State.STARTED) {
            SearchUiStateCollector(activity)()
        }
    }
}

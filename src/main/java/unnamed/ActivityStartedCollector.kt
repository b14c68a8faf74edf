/*
 * Calls the activity's launchDebugTools each time it reaches STARTED, passing a scope that is
 * cancelled when the activity drops below STARTED.
 */
package unnamed

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.zalsavex.app.ui.log.DebugToolsActivity

class ActivityStartedCollector(
    private val activity: DebugToolsActivity
) {
    suspend fun run() {
        activity.repeatOnLifecycle(Lifecycle.State.STARTED) {
            activity.launchDebugTools(this)
        }
    }
}

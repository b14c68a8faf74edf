package unnamed

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.zalsavex.app.ui.teamleader.TeamLeaderGroupListActivity

private class GroupListStartedObserver(private val activity: TeamLeaderGroupListActivity) {
    suspend fun observe() {
        // The block starts each time STARTED is reached and is cancelled when the activity falls
        // below it.
        activity.repeatOnLifecycle(Lifecycle.State.STARTED) {
            activity.handleScopedEvent(this)
        }
    }
}

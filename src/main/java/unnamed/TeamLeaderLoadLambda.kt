package unnamed

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.zalsavex.app.ui.teamleader.TeamLeaderGroupListActivity
import kotlinx.coroutines.CoroutineScope

class TeamLeaderLoadLambda(private val activity: TeamLeaderGroupListActivity) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // While at least STARTED, every state of the team list is rendered.
        activity.repeatOnLifecycle(Lifecycle.State.STARTED) {
            activity.viewModel.uiState.collect { activity.renderState(it) }
        }
    }
}

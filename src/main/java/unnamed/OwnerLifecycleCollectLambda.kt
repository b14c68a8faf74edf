/*
 * While the activity is at least STARTED, collects three view-model flows in parallel and renders
 * each one. repeatOnLifecycle cancels the collectors on stop and relaunches them on restart.
 */
package unnamed

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.launch

internal suspend fun NodeSelectionActivity.collectWhileStarted() {
    repeatOnLifecycle(Lifecycle.State.STARTED) {
        launch { viewModel.countryPageState.collect(::renderCountryPageState) }
        launch { viewModel.pendingNodeSelection.collect(::renderPageState) }
        launch { viewModel.messages.collect(::showProfileMessage) }
    }
}

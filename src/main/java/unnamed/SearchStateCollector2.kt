/*
 * While the activity is at least STARTED, re-renders the data container when loading or profile
 * count changes and collects view-model events. Both stop on STOP and restart on START.
 */
package unnamed

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.zalsavex.app.ui.search.SearchActivity
import kotlinx.coroutines.awaitCancellation
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

class SearchStateCollector2(private val activity: SearchActivity) {
    suspend operator fun invoke() {
        activity.repeatOnLifecycle(Lifecycle.State.STARTED) {
            val dataJob = launch {
                // Pairing the two fields with distinctUntilChanged renders only when either
                // changes.
                activity.viewModel.uiState
                    .map { it.isLoading to it.profileCount }
                    .distinctUntilChanged()
                    .collect { (isLoading, profileCount) ->
                        activity.binding.dataContainer.render(profileCount, isLoading, activity.binding)
                    }
            }
            try {
                launch { activity.collectViewModelEvents() }
                // Suspends until the lifecycle drops below STARTED; finally then cancels the data
                // job.
                awaitCancellation()
            } finally {
                dataJob.cancel()
            }
        }
    }
}

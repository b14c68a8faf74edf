/*
 * Renders each LogUiState from the activity's view model through LogUpdateCollector, cancelling a
 * render still running once a newer state arrives.
 */
package unnamed

import com.zalsavex.app.ui.log.LogActivity
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.collectLatest

internal suspend fun LogUiCollector(activity: LogActivity) {
    val uiState: SharedFlow<*> = activity.viewModel.uiState
    uiState.collectLatest { state -> LogUpdateCollector(activity)(state as LogUiState) }
    error("SharedFlow never completes, this call should never return.")
}

/*
 * Collects a fragment's LoadingState flow through a LoadingStateCollector tied to that fragment;
 * the collection never ends on its own.
 */
package unnamed

import androidx.viewbinding.ViewBinding
import kotlinx.coroutines.flow.StateFlow

internal class UiStateCollector(private val dialogHost: BaseBindingFragment<ViewBinding>) {

    suspend fun collect(uiState: StateFlow<LoadingState>) {
        uiState.collect(LoadingStateCollector(dialogHost))
    }
}

/*
 * Passes every search UI state to SearchStateCollector and suspends while collection runs.
 */
package unnamed

import com.zalsavex.app.ui.search.SearchActivity

class SearchUiStateCollector(private val activity: SearchActivity) {
    suspend operator fun invoke() {
        activity.viewModel.uiState.collect(SearchStateCollector(activity))
    }
}

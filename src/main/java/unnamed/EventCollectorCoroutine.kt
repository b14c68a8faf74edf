/*
 * Collects the search view model's events, discarding each, until the flow completes.
 */
package unnamed

import com.zalsavex.app.ui.search.SearchActivity

private suspend fun SearchActivity.eventCollector() {
    viewModel.events.collect { }
}

/*
 * Holds immutable search screen state, and every field has a default, so SearchUiState() is an
 * empty, idle query showing the popular title.
 */
package unnamed

import com.zalsavex.app.ui.search.SearchState

data class SearchUiState(
    val listItems: List<SearchState> = emptyList(),
    val query: String = "",
    val isLoading: Boolean = false,
    val showPopularTitle: Boolean = true,
    val isRemoteResult: Boolean = false
)

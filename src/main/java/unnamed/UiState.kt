/*
 * Holds a single loading flag, false by default, as immutable screen state.
 */
package unnamed

data class UiState(val isLoading: Boolean = false)

/*
 * On each success state, stores the games on the fragment and submits them to its adapter; other
 * states do nothing.
 */
package unnamed

internal suspend fun uiStateCollectionCoroutine(fragment: GameFragment) = fragment.viewModel.uiState.collect { state ->
    when (state) {
        is GameUiState.Loading -> Unit
        is GameUiState.Success -> {
            fragment.displayGames = state.games
            fragment.adapter.submitList(state.games)
        }
        is GameUiState.Error -> Unit
    }
}

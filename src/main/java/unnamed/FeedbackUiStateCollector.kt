/*
 * Collects the feedback view model's UI state while the calling coroutine runs and passes each
 * loading, success, error or submit-success state to the matching activity handler.
 */
package unnamed

import com.zalsavex.app.ui.setting.FeedBackActivity

internal suspend fun FeedBackActivity.feedbackUiStateCollector() {
    viewModel.uiState.collect { state ->
        when (state) {
            is FeedbackUiState.Loading -> handleLoading()
            is FeedbackUiState.Success -> handleSuccess(state.data)
            is FeedbackUiState.Error -> handleError(state.message)
            is FeedbackUiState.SubmitSuccess -> handleSubmitSuccess()
        }
    }
}

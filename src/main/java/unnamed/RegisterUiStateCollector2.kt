package unnamed

import com.zalsavex.app.ui.login.RegisterActivity

/**
 * Each uiState value is handed to a RegisterUiStateCollector bound to this activity.
 */
private suspend fun RegisterActivity.collectUiState() {
    viewModel.uiState.collect(RegisterUiStateCollector(this))
}

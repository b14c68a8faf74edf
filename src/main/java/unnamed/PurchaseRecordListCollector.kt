/*
 * Collects the purchase record view model's UI state while the calling coroutine runs and passes
 * each loading, success or error state to the activity's handlers.
 */
package unnamed

import com.zalsavex.app.ui.purchaserecord.PurchaseRecordListActivity

internal suspend fun PurchaseRecordListActivity.purchaseRecordListCollector() {
    viewModel.uiState.collect { state ->
        when (state) {
            is PurchaseRecordUiState.Loading -> handleLoading()
            is PurchaseRecordUiState.Success -> handleSuccess(state.data)
            is PurchaseRecordUiState.Error -> handleError(state.message)
        }
    }
}

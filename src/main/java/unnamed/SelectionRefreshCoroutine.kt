/*
 * Runs after a region selection: it reprices, stops if a newer request has replaced this token,
 * then saves state, reloads group games when allowed and refreshes the quote.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope

/**
 * 区域选择后刷新协程
 */
class SelectionRefreshCoroutine(private val viewModel: PurchaseViewModel, private val selection: PurchaseRegionSelection, private val token: Int) {
    suspend operator fun invoke(scope: CoroutineScope) {
        viewModel.reprice(selection.scope, token, selection.accountGuid)
        if (!viewModel.isCurrent(token, this@SelectionRefreshCoroutine.selection.accountGuid)) {
            return
        }
        viewModel.saveSavedState()
        // Group games reload only for group scope with a positive account id and a purchasable
        // group region.
        if (selection.scope == PurchaseScope.GROUP && selection.accountGuid > 0) {
            val groupRegionSelection = viewModel.currentState.groupRegionSelection
            if (groupRegionSelection != null && groupRegionSelection.isPurchasable) {
                viewModel.loadGroupGames(false, null)
            }
        }
        viewModel.refreshQuote(false)
    }
}

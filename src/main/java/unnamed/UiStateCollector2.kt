/*
 * Collects the fragment's view model UI state flow, passing each emitted state to a
 * PurchaseUiStateCollector for that fragment.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope

internal class UiStateCollector2(
    private val fragment: MemberPurchaseFragment
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        fragment.viewModel.uiState.collect(PurchaseUiStateCollector(fragment))
    }
}

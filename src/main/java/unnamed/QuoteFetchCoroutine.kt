/*
 * Fetches a purchase quote for the given fields and guid and stores it in the view model's state,
 * but only while this request is still the current one.
 */
package unnamed

import com.zalsavex.app.R
import com.zalsavex.app.data.repository.currentPurchaseGuid
import kotlinx.coroutines.delay

class QuoteFetchCoroutine(
    private val debounce: Boolean,
    private val viewModel: PurchaseViewModel,
    private val fields: Map<String, Any>,
    private val guid: Int,
    private val key: Map<String, Any>,
    private val selection: PurchaseRegionSelection
) {
    suspend fun run() {
        if (debounce) {
            // When debounce is set, the coroutine waits 300 ms before the network call.
            delay(300L)
        }
        val result = viewModel.purchaseRepository.fetchQuote(fields, guid)
        // Drop results that belong to an outdated request
        if (key == viewModel.quoteKey && guid == currentPurchaseGuid()) {
            // A failed fetch and a quote that does not match the selection are handled alike. The
            // state gets quote null with loading cleared, and the quote-failed error is shown.
            result.getOrNull()
                ?.takeIf { selection.matchesQuote(it) }
                .also { quote ->
                    viewModel.updateState {
                        copy(
                            selection = selection,
                            quote = quote,
                            loading = false,
                            errorMessage = null
                        )
                    }
                    if (quote == null) {
                        viewModel.showError(resString(R.string.purchase_quote_failed, null))
                    }
                }
        }
    }
}

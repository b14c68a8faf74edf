/*
 * Fetches the selected product's price, then publishes the catalog load state, the priced product
 * and a repriced draft, unless a newer request started meanwhile.
 */
package unnamed

import unnamed.PurchaseRegionDraft as PricingState
import unnamed.PurchaseRegionLoadState as LoadState
import com.zalsavex.app.data.entity.PurchaseProduct

internal suspend fun priceUpdate(
    viewModel: PurchaseRegionViewModel,
    selected: PurchaseProduct,
    token: Int,
    draft: PricingState,
) {
    val response = viewModel.fetchPrice(selected)
    // A token that no longer matches requestId belongs to a superseded request, so its result is
    // dropped.
    if (token != viewModel.requestId) return
    val pricing = response?.let {
        PurchaseSelector.priced(draft, it, viewModel.args.scope, viewModel.args.ipType, viewModel.args.catalog.isPreview)
    }
    val availablePrices = response?.let { PurchaseCatalogs.availablePrices(it, viewModel.args.scope) } ?: emptyList()
    // Ready needs at least one available price, plus a response requiring a tier or a price keyed
    // "normal"; a null response gives ERROR.
    val ready = availablePrices.any {
        response?.requiresTier == true || it.key == "normal"
    }
    val catalog = viewModel.state.value.catalog
    viewModel.publishState(
        viewModel.state.value.copy(
            catalog = catalog.copy(
                loadState = if (ready) LoadState.READY else LoadState.ERROR,
                products = catalog.products.map { product ->
                    if (ready && (response != null && product.sameLocation(response))) response else product
                }
            ),
            draft = pricing ?: draft
        )
    )
}

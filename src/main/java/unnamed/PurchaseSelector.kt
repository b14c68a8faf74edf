/*
 * Moves a purchase region picker through country, optional subregion and card steps. Each call
 * returns a new draft on success and the input draft when a pick is rejected. selectCountry and
 * selectSubregion set needsPrice, and canSelect blocks every pick until prepareSelection clears
 * it, so prepareSelection must run between them and selectCard. prepareSelection routes to a
 * network-line or node-type card step, or builds the result at once. selectCard then checks the
 * card key and stores the built selection.
 */
package unnamed

import unnamed.IpType as OrderContext
import unnamed.PurchaseRegionLoadState as LoadState
import unnamed.PurchaseRegionDraft as PurchaseDraft
import com.zalsavex.app.data.entity.PurchaseProduct

object PurchaseSelector {
    /**
     * Picks are allowed only while no result exists, no price routing is pending and the catalog
     * is READY.
     */
    private fun canSelect(catalog: PurchaseRegionCatalog, draft: PurchaseDraft): Boolean {
        return draft.result == null && !draft.needsPrice && catalog.loadState == LoadState.READY
    }

    /**
     * Nothing is undone at the country step. A card step whose product is missing or needs a
     * locality returns to the subregion list with its choices cleared. The subregion step and
     * every other card step restart from a default draft.
     */
    fun back(draft: PurchaseDraft): PurchaseDraft {
        if (draft.step == SelectionStep.COUNTRY) return draft
        if (draft.step != SelectionStep.SUBREGION) {
            val product = draft.product
            if (product == null || product.requiresLocality) {
                return draft.copy(step = SelectionStep.SUBREGION, subregion = null, result = null, product = null, needsPrice = false)
            }
        }
        return PurchaseDraft()
    }

    fun selectCountry(draft: PurchaseDraft, catalog: PurchaseRegionCatalog, vendorId: String): PurchaseDraft {
        if (!canSelect(catalog, draft) || draft.step != SelectionStep.COUNTRY) return draft
        // singleOrNull rejects an unknown id and an id shared by several countries alike.
        val selectedCountry = catalog.countries.singleOrNull { it.option.id == vendorId } ?: return draft
        val products = catalog.products.filter { it.countryId.toString() == vendorId }
        if (products.isEmpty()) return draft
        // A product without a locality step skips the subregion choice and uses the default city.
        if (products.any { !it.requiresLocality }) {
            // Exactly one locality-free product at its default city must exist, or the pick is
            // ignored. The draft then jumps to NODE_TYPE, which prepareSelection may still
            // redirect.
            val screenSubregion = products.singleOrNull { !it.requiresLocality && it.cityId == it.defaultCityId } ?: return draft
            return PurchaseDraft(step = SelectionStep.NODE_TYPE, country = selectedCountry, product = screenSubregion, needsPrice = true)
        }
        return PurchaseDraft(step = SelectionStep.SUBREGION, country = selectedCountry)
    }

    fun selectSubregion(draft: PurchaseDraft, catalog: PurchaseRegionCatalog, vendorId: String): PurchaseDraft {
        if (!canSelect(catalog, draft) || draft.step != SelectionStep.SUBREGION) return draft
        // The subregion and the product, matched by country id plus city id, must both be unique.
        // The step stays SUBREGION until prepareSelection moves it.
        val selectedSubregion = catalog.subregions[draft.country?.country]?.singleOrNull { it.id == vendorId }
        val selectedProduct = catalog.products.singleOrNull { product ->
            product.countryId.toString() == draft.country?.option?.id && product.cityId.toString() == vendorId
        }
        if (selectedSubregion == null || selectedProduct == null) return draft
        return draft.copy(subregion = selectedSubregion, product = selectedProduct, needsPrice = true)
    }

    /** Builds the selection result from the chosen price type or network group key. */
    private fun buildSelection(
        draft: PurchaseDraft,
        scope: PurchaseScope,
        ctx: OrderContext,
        networkType: String?,
        preview: Boolean,
    ): PurchaseDraft {
        val product = draft.product ?: return draft
        val country = draft.country ?: return draft
        val useNetworkGroup = product.requiresNetwork
        val netKey = networkType.orEmpty()
        // Untiered products always price as "normal"; tiered ones use the card key, or an empty
        // key when it is null.
        val priceTypeKey = if (!product.requiresTier) "normal" else (networkType ?: "")
        val selectedPriceType = product.purchaseTypes?.singleOrNull { it.key == priceTypeKey && it.enabled }
        val selectedNetworkType = if (useNetworkGroup) {
            networkType ?: netKey
        } else {
            product.defaultNetworkGroup
        }
        // A card option is built only when a key was passed. For example, a non-network product
        // with key "exclusive" gets the price type's name as its label and kind DEDICATED_NODE.
        val networkButton = if (networkType != null) {
            val name = if (useNetworkGroup) {
                product.networkOptions?.singleOrNull { it.key == networkType }?.name
            } else {
                selectedPriceType?.name
            }
            PurchaseRegionCardOption(
                id = networkType,
                label = name.orEmpty(),
                resultLabel = name.orEmpty(),
                description = "",
                badge = "",
                kind = if (useNetworkGroup) {
                    if (networkType == "mobile") LineType.MOBILE_LINE else LineType.REGULAR_LINE
                } else {
                    if (networkType == "exclusive") LineType.DEDICATED_NODE else LineType.STANDARD_NODE
                },
            )
        } else {
            null
        }
        // The option fills the tunnel slot for network-group products and the price-submit slot
        // otherwise.
        val tunnelButton = if (useNetworkGroup) networkButton else null
        val priceSubmitButton = if (useNetworkGroup) null else networkButton
        val networkGroupName = if (useNetworkGroup) {
            null
        } else {
            product.networkOptions?.singleOrNull { it.key == selectedNetworkType }?.name
        }
        return draft.copy(
            result = PurchaseRegionSelection(
                scope,
                ctx,
                country,
                draft.subregion,
                tunnelButton,
                priceSubmitButton,
                networkGroupName,
                preview,
                product,
                priceTypeKey,
                selectedNetworkType,
            ),
        )
    }

    fun selectCard(
        draft: PurchaseDraft,
        catalog: PurchaseRegionCatalog,
        key: String,
        scope: PurchaseScope,
        ctx: OrderContext,
    ): PurchaseDraft {
        if (!canSelect(catalog, draft)) return draft
        val product = draft.product
        // A network-line key must be non-blank and match exactly one network option. A node-type
        // key must be among this scope's available prices.
        val valid = when (draft.step) {
            SelectionStep.NETWORK_LINE -> {
                !key.isBlank() &&
                    (product?.networkOptions ?: emptyList()).count { it.key == key } == 1
            }
            SelectionStep.NODE_TYPE -> {
                (product?.let { PurchaseCatalogs.availablePrices(it, scope) } ?: emptyList()).any { it.key == key }
            }
            else -> false
        }
        if (!valid) return draft
        val next = buildSelection(draft, scope, ctx, key, catalog.isPreview)
        // A network-line pick is kept even when amount() is null. A node-type pick is dropped
        // unless the built result has an amount.
        if (draft.step == SelectionStep.NETWORK_LINE) return next
        return if (next.result?.amount() != null) next else draft
    }

    /**
     * Network products go to the network-line step, untiered ones are built with no card, and
     * tiered ones go through priced when this scope has prices. With no prices, needsPrice stays
     * set and picks stay blocked.
     */
    fun prepareSelection(draft: PurchaseDraft, scope: PurchaseScope, ctx: OrderContext, preview: Boolean): PurchaseDraft {
        val product = draft.product ?: return draft
        if (!draft.needsPrice) return draft
        if (product.requiresNetwork) return draft.copy(step = SelectionStep.NETWORK_LINE, needsPrice = false)
        if (!product.requiresTier) return buildSelection(draft, scope, ctx, null, preview).copy(needsPrice = false)
        val prices = PurchaseCatalogs.availablePrices(product, scope)
        if (prices.isNotEmpty()) return priced(draft, product, scope, ctx, preview)
        return draft
    }

    /**
     * Clears needsPrice and moves to the card step the product needs. A product needing neither is
     * built at once, falling back to the unbuilt draft when amount() is null.
     */
    fun priced(
        draft: PurchaseDraft,
        product: PurchaseProduct,
        scope: PurchaseScope,
        ctx: OrderContext,
        preview: Boolean,
    ): PurchaseDraft {
        val priced = draft.copy(product = product, needsPrice = false)
        if (product.requiresNetwork) return priced.copy(step = SelectionStep.NETWORK_LINE)
        if (product.requiresTier) return priced.copy(step = SelectionStep.NODE_TYPE)
        val built = buildSelection(priced, scope, ctx, null, preview)
        return if (built.result?.amount() != null) built else priced
    }
}

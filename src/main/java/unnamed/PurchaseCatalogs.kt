/*
 * Pure functions that build a region catalog from purchase products, pick the amount that applies
 * to a purchase scope, and keep a region selection consistent as prices reload. availablePrices
 * filters price entries through amountFor. refreshed turns a product into a draft and passes it
 * through PurchaseSelector. If pricing the draft yields nothing, it selects a card from a
 * one-product catalog. revalidated calls refreshed only when the price generation differs and
 * strips the price on failure. The top-level extensions merge priced responses into a base
 * response per scope and forward selection calls to the object.
 */
package unnamed

import com.zalsavex.app.data.entity.PurchaseEntryResponse
import com.zalsavex.app.data.entity.PurchasePrice
import com.zalsavex.app.data.entity.PurchaseProduct
import com.zalsavex.app.data.entity.groupCatalog
import java.math.BigDecimal

object PurchaseCatalogs {
    /**
     * PRIVATE uses price, GROUP prefers payPrice over price, and LEADER_CREATE uses only
     * leaderPrice. Zero is kept and a negative amount gives null, with no fallback: payPrice -1
     * yields null even if price is 5.
     */
    internal fun amountFor(price: PurchasePrice, scope: PurchaseScope): BigDecimal? {
        return when (scope) {
            PurchaseScope.PRIVATE -> price.price
            PurchaseScope.GROUP -> price.payPrice ?: price.price
            PurchaseScope.LEADER_CREATE -> price.leaderPrice
        }?.takeIf { it.signum() >= 0 }
    }

    /**
     * Groups entries by key and keeps a key only when it appears once. It then keeps
     * enabled entries with a non-blank key and a usable amount for the scope.
     */
    internal fun availablePrices(product: PurchaseProduct, scope: PurchaseScope): List<PurchasePrice> {
        // Duplicate keys are dropped entirely rather than deduplicated: keys A, A, B leave only B,
        // if usable. Null purchaseTypes gives an empty list.
        return product.purchaseTypes.orEmpty()
            .groupBy { it.key }
            .values
            .mapNotNull { it.singleOrNull() }
            .filter { it.enabled && !it.key.isBlank() && amountFor(it, scope) != null }
    }

    internal fun purchaseRegionCatalog(list: List<PurchaseProduct>): PurchaseRegionCatalog {
        // One option per countryId in first-seen order. Three specific country names map to
        // dedicated values, and any other name maps to INTERNATIONAL.
        val countries = list.distinctBy { it.countryId }.map {
            val country = when (it.countryName) {
                "\u56fd\u670d" -> PurchaseCountry.CHINA
                "\u97e9\u670d" -> PurchaseCountry.KOREA
                "\u6e2f\u6fb3\u53f0\u670d" -> PurchaseCountry.HONG_KONG_TAIWAN
                else -> PurchaseCountry.INTERNATIONAL
            }
            PurchaseCountryOption(country, PurchaseRegionOption(it.countryId.toString(), it.countryName))
        }
        // Each country maps to the distinct cities of its products that require a locality, or to
        // an empty list. Map keys are the enum values, so two countryIds that both map to
        // INTERNATIONAL share a key and the later list wins.
        val cities = countries.associate { countryOption ->
            countryOption.country to list.filter { it.countryId.toString() == countryOption.option.id && it.requiresLocality }
                .distinctBy { it.cityId }
                .map { PurchaseRegionOption(it.cityId.toString(), it.cityName) }
        }
        return PurchaseRegionCatalog(countries = countries, subregions = cities, products = list)
    }

    internal fun withoutPrice(selection: PurchaseRegionSelection): PurchaseRegionSelection {
        // Keeps the product's location but empties its price list. A selection with no product
        // comes back unchanged.
        return selection.copy(product = selection.product?.copy(purchaseTypes = emptyList()))
    }

    internal fun refreshed(selection: PurchaseRegionSelection, product: PurchaseProduct, accountGuid: Int): PurchaseRegionSelection? {
        // The draft takes the product's country and city, with a subregion only when the product
        // requires a locality.
        val draft = PurchaseRegionDraft(
            country = selection.country.copy(option = PurchaseRegionOption(product.countryId.toString(), product.countryName)),
            subregion = PurchaseRegionOption(product.cityId.toString(), product.cityName).takeIf { product.requiresLocality },
            product = product,
        )
        val priced = PurchaseSelector.priced(draft, product, selection.scope, selection.ipType, selection.isPreview)
        val selected = priced.result
            ?: PurchaseSelector.selectCard(priced, purchaseRegionCatalog(listOf(product)), if (product.requiresNetwork) selection.network else selection.tier, selection.scope, selection.ipType)
                .result
        // Null unless the result is purchasable. The result carries the given accountGuid and the
        // old contextKey.
        return selected?.copy(accountGuid = accountGuid, contextKey = selection.contextKey)?.takeIf { it.isPurchasable }
    }

    // Re-prices the selection once the price generation changes, dropping its price when the product is gone.
    internal fun revalidated(selection: PurchaseRegionSelection, response: PurchaseEntryResponse?, priceGeneration: Int): PurchaseRegionSelection {
        val next = if (selection.priceGeneration == priceGeneration) {
            selection
        } else {
            // Zero or several location matches count as gone. requireNotNull throws only when the
            // scope has products but the selection has none.
            val product = response?.regionProducts(selection.scope).orEmpty()
                .singleOrNull { value -> value.sameLocation(requireNotNull(selection.product)) }
            if (product == null) {
                withoutPrice(selection)
            } else {
                refreshed(selection, product, selection.accountGuid) ?: withoutPrice(selection)
            }
        }
        // The generation is stamped in every case, so a repeat call with the same generation
        // returns the selection unchanged.
        return next.copy(priceGeneration = priceGeneration)
    }
}

internal fun PurchaseEntryResponse.regionProducts(scope: PurchaseScope): List<PurchaseProduct> {
    // PRIVATE reads privateProducts, and every other scope reads groupCatalog().
    return if (scope == PurchaseScope.PRIVATE) privateProducts.orEmpty() else groupCatalog()
}

/**
 * Private products keep their locations without prices, and group products are cleared.
 */
internal fun PurchaseEntryResponse.withoutPrices(): PurchaseEntryResponse {
    return copy(
        privateProducts = privateProducts.orEmpty().map { it.copy(purchaseTypes = emptyList()) },
        groupProducts = emptyList(),
    )
}

internal fun PurchaseEntryResponse.withRegionPrice(scope: PurchaseScope, product: PurchaseProduct): PurchaseEntryResponse {
    // Private matches are replaced in place with order kept, and no product is added when nothing
    // matches. Group matches are removed and the product is appended, so it is added even when
    // absent.
    return if (scope == PurchaseScope.PRIVATE) {
        copy(
            privateProducts = privateProducts.orEmpty().map {
                if (it.sameLocation(product)) product else it
            },
        )
    } else {
        copy(
            groupProducts = groupProducts.orEmpty()
                .filterNot { it.sameLocation(product) }
                .plus(product),
        )
    }
}

internal fun PurchaseEntryResponse.withRegionPrices(
    pricedResponse: PurchaseEntryResponse,
    scope: PurchaseScope,
): PurchaseEntryResponse {
    var next = this
    // LEADER_CREATE merges only itself, which reads groupProducts and writes via the group branch;
    // other scopes merge both private and group.
    val endpoints = if (scope == PurchaseScope.LEADER_CREATE) {
        listOf(scope)
    } else {
        listOf(PurchaseScope.PRIVATE, PurchaseScope.GROUP)
    }
    endpoints.forEach { endpoint ->
        val loaded = if (endpoint == PurchaseScope.PRIVATE) pricedResponse.privateProducts else pricedResponse.groupProducts
        // Iterates the receiver's products rather than next, so appended products are not
        // revisited. A merge happens only when exactly one priced match has a non-empty price
        // list.
        regionProducts(endpoint).forEach { product ->
            val priced = loaded.orEmpty().singleOrNull { it.sameLocation(product) }
            if (priced != null && priced.purchaseTypes.orEmpty().isNotEmpty()) {
                next = next.withRegionPrice(endpoint, priced)
            }
        }
    }
    return next
}

/** The object's helpers in the extension form the team leader screen calls them in. */
internal fun PurchaseRegionSelection.revalidated(response: PurchaseEntryResponse?, priceGeneration: Int): PurchaseRegionSelection =
    PurchaseCatalogs.revalidated(this, response, priceGeneration)

internal fun PurchaseRegionSelection.withoutPrice(): PurchaseRegionSelection = PurchaseCatalogs.withoutPrice(this)

/**
 * Null when the refreshed selection is not purchasable.
 */
internal fun PurchaseRegionSelection.refreshed(product: PurchaseProduct, accountGuid: Int): PurchaseRegionSelection? =
    PurchaseCatalogs.refreshed(this, product, accountGuid)

internal fun List<PurchaseProduct>.purchaseRegionCatalog(): PurchaseRegionCatalog = PurchaseCatalogs.purchaseRegionCatalog(this)

/*
 * Cleans a decoded purchase entry by turning null lists and strings into empty ones and dropping
 * null list items, builds the group catalog from group options and products, and formats amounts
 * as plain text. After normalizing, callers can read these fields without null checks.
 */
package com.zalsavex.app.data.entity

import java.math.BigDecimal
import java.math.BigInteger

// Each group option is replaced by the one purchasable product at its location;
// when there is none or more than one, the option is kept without purchase types.
internal fun PurchaseEntryResponse.groupCatalog(): List<PurchaseProduct> =
    (groupOptions ?: emptyList()).map { option ->
        (groupProducts ?: emptyList()).singleOrNull { product ->
            product.productId > 0 && product.sameLocation(option)
        } ?: option.copy(purchaseTypes = emptyList())
    }

/**
 * This applies to every item in all three product lists, and nested network options and purchase
 * types are cleaned the same way, so a null list becomes empty and its null entries are dropped.
 */
private fun PurchaseProduct.normalized(): PurchaseProduct = copy(
    nodeTypeName = nodeTypeName.orEmpty(),
    countryName = countryName.orEmpty(),
    cityName = cityName.orEmpty(),
    defaultNetworkGroup = defaultNetworkGroup.orEmpty(),
    networkOptions = (networkOptions ?: emptyList()).filterNotNull().map {
        it.copy(
            key = it.key.orEmpty(),
            name = it.name.orEmpty()
        )
    },
    purchaseTypes = (purchaseTypes ?: emptyList()).filterNotNull().map {
        it.copy(
            key = it.key.orEmpty(),
            name = it.name.orEmpty(),
            promoLabel = it.promoLabel.orEmpty()
        )
    }
)

/**
 * Only the list fields change here, while schemaVersion, isGroupLeader and a null leaderRule pass
 * through unchanged.
 */
internal fun PurchaseEntryResponse.normalized(): PurchaseEntryResponse = copy(
    sharedPlans = (sharedPlans ?: emptyList()).filterNotNull().map {
        it.copy(
            plan = it.plan.orEmpty(),
            name = it.name.orEmpty(),
            description = it.description.orEmpty()
        )
    },
    privateProducts = (privateProducts ?: emptyList()).filterNotNull().map { it.normalized() },
    groupOptions = (groupOptions ?: emptyList()).filterNotNull().map { it.normalized() },
    groupProducts = (groupProducts ?: emptyList()).filterNotNull().map { it.normalized() }
)

/**
 * Any zero, such as 0.00, prints as "0". Other values lose trailing zeros and print without
 * exponent form, so 12.500 gives "12.5" and 1000 gives "1000" rather than "1E+3".
 */
internal fun BigDecimal.purchaseText(): String =
    (if (signum() == 0) BigDecimal(BigInteger.ZERO, 0) else stripTrailingZeros())
        .toPlainString()

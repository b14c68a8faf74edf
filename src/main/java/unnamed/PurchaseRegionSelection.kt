/*
 * Holds a user's purchase choice (scope, IP type, country, optional region options, product, tier,
 * network) and turns it into request fields. The validity checks build on one another:
 * selectedPrice finds the tier's single catalog price, amount derives from it, isComplete checks
 * product ids, tier and network, and isPurchasable needs both. matchesQuote requires
 * isPurchasable, orderFields throws without it, and quoteFields builds on orderFields. The object
 * travels as a Parcelable, so the write and read orders must match field for field.
 */
package unnamed

import android.os.Parcel
import android.os.Parcelable
import com.zalsavex.app.data.entity.PurchaseGame
import com.zalsavex.app.data.entity.PurchasePrice
import com.zalsavex.app.data.entity.PurchaseProduct
import com.zalsavex.app.data.entity.PurchaseQuote
import java.math.BigDecimal

data class PurchaseRegionSelection(
    val scope: PurchaseScope,
    val ipType: IpType,
    val country: PurchaseCountryOption,
    val subregion: PurchaseRegionOption? = null,
    val networkLine: PurchaseRegionCardOption? = null,
    val nodeType: PurchaseRegionCardOption? = null,
    val provider: String? = null,
    val isPreview: Boolean = false,
    val product: PurchaseProduct? = null,
    val tier: String = "",
    val network: String = "",
    val accountGuid: Int = 0,
    val contextKey: String = "",
    val priceGeneration: Int = 0,
) : Parcelable {
    /**
     * Null when no single price matches the tier; otherwise the catalog's amount for that price
     * under the current scope.
     */
    fun amount(): BigDecimal? = selectedPrice()?.let { PurchaseCatalogs.amountFor(it, scope) }

    /**
     * Null parts are dropped, so a country labelled "A" with provider "B" and nothing else gives
     * "A · B".
     */
    fun displayText(): String = listOfNotNull(
        country.option.label,
        subregion?.label,
        provider,
        networkLine?.resultLabel,
        nodeType?.resultLabel,
    ).joinToString(" · ")

    /**
     * False without a product or in preview. Network is checked only when the product requires
     * one, and then it must be non-blank and equal one of the product's network option keys. A
     * city id is needed only when the product requires a locality. Non-private scopes also need a
     * positive product id.
     */
    val isComplete: Boolean
        get() {
            val current = product ?: return false
            val networkReady = !current.requiresNetwork ||
                network.isNotBlank() &&
                current.networkOptions.orEmpty().any { it.key == network }
            return !isPreview && current.nodeTypeId > 0 && current.countryId > 0 &&
                (!current.requiresLocality || current.cityId > 0) &&
                tier.isNotBlank() && networkReady && (scope == PurchaseScope.PRIVATE || current.productId > 0)
        }

    val isPurchasable: Boolean get() = isComplete && amount() != null

    /**
     * A quote matches only if it carries a normalized selection whose node type, country, city,
     * tier and network equal this selection's. Its product id must be 0 for PRIVATE or equal the
     * product's id otherwise. Duration is compared only when the product's duration is positive.
     */
    fun matchesQuote(quote: PurchaseQuote): Boolean {
        val selection = quote.normalizedSelection ?: return false
        val current = product ?: return false
        // A null pay price gives a null signum, which the let rejects. A zero price passes, so
        // free quotes are accepted.
        val validPayPrice = quote.payPrice?.signum().let { it != null && it >= 0 }
        val expectedProductId = if (scope == PurchaseScope.PRIVATE) 0 else current.productId
        val validProductId = quote.productId == expectedProductId
        return isPurchasable && validPayPrice && validProductId && selection.nodeTypeId == current.nodeTypeId &&
            selection.countryId == current.countryId && selection.cityId == current.cityId &&
            selection.privateTier == tier && selection.networkGroup == network &&
            (current.durationDays <= 0 || quote.durationDays == current.durationDays)
    }

    /**
     * Throws IllegalStateException unless purchasable. Network_group is omitted when blank.
     * PRIVATE sends node type, country, optional city and a quantity limited to 1..50. Other
     * scopes send only product_id, ignore quantity, and add game fields when a game is given. That
     * game needs a non-blank ref, platform "app" and supported set, or the call throws.
     */
    fun orderFields(quantity: Int = 1, game: PurchaseGame? = null): Map<String, Any?> = buildMap {
        if (!isPurchasable) error("Check failed.")
        val current = requireNotNull(product)
        put("private_tier", tier)
        if (network.isNotBlank()) put("network_group", network)
        if (scope == PurchaseScope.PRIVATE) {
            require(quantity in 1..50)
            put("node_type_id", current.nodeTypeId)
            put("country_id", current.countryId)
            if (current.requiresLocality) put("city_id", current.cityId)
            put("quantity", quantity)
        } else {
            put("product_id", current.productId)
            game?.also {
                require(it.gameRef.isNotBlank() && it.gamePlatform == "app" && it.supported)
                put("game_platform", it.gamePlatform)
                put("game_ref", it.gameRef)
            }
        }
    }

    /**
     * LEADER_CREATE is rejected. PRIVATE quotes are tagged "private_node", and every other scope
     * "group_node".
     */
    fun quoteFields(quantity: Int = 1): Map<String, Any?> {
        require(scope != PurchaseScope.LEADER_CREATE)
        val productType = if (scope == PurchaseScope.PRIVATE) "private_node" else "group_node"
        return orderFields(quantity) + ("product_type" to productType)
    }

    /**
     * An unchanged type returns this instance. A CHINA country refuses any change by returning
     * null. Otherwise only ipType is changed.
     */
    fun withIpType(value: IpType): PurchaseRegionSelection? {
        if (value == ipType) return this
        if (country.country == PurchaseCountry.CHINA) return null
        return copy(ipType = value)
    }

    // Only a single unambiguous price for the selected tier counts as a selection.
    fun selectedPrice(): PurchasePrice? =
        product?.let { PurchaseCatalogs.availablePrices(it, scope) }.orEmpty()
            .singleOrNull { it.key == tier }

    override fun describeContents(): Int = 0
    /**
     * Each nullable parcelable is preceded by an int flag, 0 for null and 1 for present. isPreview
     * is written as 1 or 0. Enums are written by name.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(scope.name)
        dest.writeString(ipType.name)
        country.writeToParcel(dest, flags)
        if (subregion == null) dest.writeInt(0) else {
            dest.writeInt(1)
            subregion.writeToParcel(dest, flags)
        }
        if (networkLine == null) dest.writeInt(0) else {
            dest.writeInt(1)
            networkLine.writeToParcel(dest, flags)
        }
        if (nodeType == null) dest.writeInt(0) else {
            dest.writeInt(1)
            nodeType.writeToParcel(dest, flags)
        }
        dest.writeString(provider)
        dest.writeInt(if (isPreview) 1 else 0)
        if (product == null) dest.writeInt(0) else {
            dest.writeInt(1)
            product.writeToParcel(dest, flags)
        }
        dest.writeString(tier)
        dest.writeString(network)
        dest.writeInt(accountGuid)
        dest.writeString(contextKey)
        dest.writeInt(priceGeneration)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<PurchaseRegionSelection> {
            // Reads in the exact write order. The required strings use !!, so a null written there
            // fails here, and an unknown enum name makes valueOf throw.
            override fun createFromParcel(parcel: Parcel): PurchaseRegionSelection =
                PurchaseRegionSelection(
                    PurchaseScope.valueOf(parcel.readString()!!),
                    IpType.valueOf(parcel.readString()!!),
                    PurchaseCountryOption.CREATOR.createFromParcel(parcel),
                    if (parcel.readInt() == 0) null else PurchaseRegionOption.CREATOR.createFromParcel(parcel),
                    if (parcel.readInt() == 0) null else PurchaseRegionCardOption.CREATOR.createFromParcel(parcel),
                    if (parcel.readInt() == 0) null else PurchaseRegionCardOption.CREATOR.createFromParcel(parcel),
                    parcel.readString(),
                    parcel.readInt() != 0,
                    if (parcel.readInt() == 0) null else PurchaseProduct.CREATOR.createFromParcel(parcel),
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readInt(),
                    parcel.readString()!!,
                    parcel.readInt(),
                )

            override fun newArray(size: Int): Array<PurchaseRegionSelection?> = arrayOfNulls(size)
        }
    }
}

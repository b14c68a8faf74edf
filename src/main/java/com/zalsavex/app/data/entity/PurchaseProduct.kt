package com.zalsavex.app.data.entity

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator
import com.google.gson.annotations.SerializedName

/**
 * Gson maps each snake_case JSON key onto these properties. Parcelable is implemented by hand, so
 * the parcel layout is defined by writeToParcel and the Parcel constructor together.
 */
data class PurchaseProduct(
    @SerializedName("product_id") val productId: Int = 0,
    @SerializedName("node_type_id") val nodeTypeId: Int = 0,
    @SerializedName("node_type_name") val nodeTypeName: String = "",
    @SerializedName("country_id") val countryId: Int = 0,
    @SerializedName("country_name") val countryName: String = "",
    @SerializedName("city_id") val cityId: Int = 0,
    @SerializedName("city_name") val cityName: String = "",
    @SerializedName("default_city_id") val defaultCityId: Int = 0,
    @SerializedName("requires_locality") val requiresLocality: Boolean = false,
    @SerializedName("requires_network") val requiresNetwork: Boolean = false,
    @SerializedName("requires_tier") val requiresTier: Boolean = false,
    @SerializedName("default_network_group") val defaultNetworkGroup: String = "",
    @SerializedName("network_options") val networkOptions: List<PurchaseNetworkOption>? = emptyList(),
    @SerializedName("purchase_types") val purchaseTypes: List<PurchasePrice>? = emptyList(),
    @SerializedName("member_count") val memberCount: Int = 0,
    @SerializedName("duration_days") val durationDays: Int = 0,
    @SerializedName("device_limit_per_member") val deviceLimitPerMember: Int = 0
) : Parcelable {
    /**
     * Reads fields in exactly the order writeToParcel writes them, so a change to either side must
     * be mirrored in the other or every later field shifts. Booleans come back as non-zero ints,
     * and the strings use !! because the writer only writes non-null String properties.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readString()!!,
        if (parcel.readInt() == 0) null else mutableListOf<PurchaseNetworkOption>().also { list ->
        val count = parcel.readInt()
        // Each list starts with a presence marker (0 means null) and then an element count. A null
        // list stays null after the round trip instead of becoming empty.
        repeat(count) { list.add(PurchaseNetworkOption.CREATOR.createFromParcel(parcel)) }
    },
        if (parcel.readInt() == 0) null else mutableListOf<PurchasePrice>().also { list ->
        val count = parcel.readInt()
        // Each PurchasePrice is read through its parcelize creator and consumes its own record, so
        // its own write and read must match.
        repeat(count) { list.add(parcelableCreator<PurchasePrice>().createFromParcel(parcel)) }
    },
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt()
    )

    /**
     * True only when this product's node type, country and city ids are all positive. Those ids
     * and memberCount must also equal the other product's, and productId is compared only when
     * both are non-zero. Example: ids 1/2/3, member 1 and productId 0 against the same ids with
     * productId 7 gives true.
     */
    fun sameLocation(product: PurchaseProduct): Boolean {
        return nodeTypeId > 0 &&
            countryId > 0 &&
            cityId > 0 &&
            nodeTypeId == product.nodeTypeId &&
            countryId == product.countryId &&
            cityId == product.cityId &&
            memberCount == product.memberCount &&
            (productId == 0 || product.productId == 0 || productId == product.productId)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(productId)
        parcel.writeInt(nodeTypeId)
        parcel.writeString(nodeTypeName)
        parcel.writeInt(countryId)
        parcel.writeString(countryName)
        parcel.writeInt(cityId)
        parcel.writeString(cityName)
        parcel.writeInt(defaultCityId)
        parcel.writeInt(if (requiresLocality) 1 else 0)
        parcel.writeInt(if (requiresNetwork) 1 else 0)
        parcel.writeInt(if (requiresTier) 1 else 0)
        parcel.writeString(defaultNetworkGroup)
        // Writes 0 for null, otherwise 1, the size and each element. Two options give 1, 2, then
        // two element records.
        if (networkOptions == null) parcel.writeInt(0) else {
        parcel.writeInt(1)
        parcel.writeInt(networkOptions.size)
        networkOptions.forEach { it.writeToParcel(parcel, flags) }
    }
        if (purchaseTypes == null) parcel.writeInt(0) else {
        parcel.writeInt(1)
        parcel.writeInt(purchaseTypes.size)
        purchaseTypes.forEach { it.writeToParcel(parcel, flags) }
    }
        parcel.writeInt(memberCount)
        parcel.writeInt(durationDays)
        parcel.writeInt(deviceLimitPerMember)
    }

    /**
     * Returns 0, declaring no special contents such as file descriptors.
     */
    override fun describeContents(): Int = 0

    /**
     * Android finds this companion under the name CREATOR to rebuild instances from a Parcel.
     */
    companion object CREATOR : Parcelable.Creator<PurchaseProduct> {
        override fun createFromParcel(parcel: Parcel): PurchaseProduct = PurchaseProduct(parcel)

        override fun newArray(size: Int): Array<PurchaseProduct?> = arrayOfNulls(size)
    }
}

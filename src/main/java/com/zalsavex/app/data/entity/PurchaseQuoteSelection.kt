/*
 * Describes the normalized choice a quote was priced for, pairing numeric ids with display names
 * for country and city, plus node type, network group and private tier, all nullable and read from
 * snake_case keys.
 */
package com.zalsavex.app.data.entity

import com.google.gson.annotations.SerializedName

data class PurchaseQuoteSelection(
    @field:SerializedName("node_type_id") val nodeTypeId: Int? = null,
    @field:SerializedName("country_id") val countryId: Int? = null,
    @field:SerializedName("city_id") val cityId: Int? = null,
    @field:SerializedName("country_name") val countryName: String? = null,
    @field:SerializedName("city_name") val cityName: String? = null,
    @field:SerializedName("network_group") val networkGroup: String? = null,
    @field:SerializedName("private_tier") val privateTier: String? = null
)

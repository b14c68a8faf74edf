package com.zalsavex.app.data.entity

import com.google.gson.annotations.SerializedName as m53

/**
 * Every field is optional. Ids and display names are separate fields, so either may be null
 * without the other.
 */
data class PurchaseQuoteSelection(
    @field:m53("node_type_id") val nodeTypeId: Int? = null,
    @field:m53("country_id") val countryId: Int? = null,
    @field:m53("city_id") val cityId: Int? = null,
    @field:m53("country_name") val countryName: String? = null,
    @field:m53("city_name") val cityName: String? = null,
    @field:m53("network_group") val networkGroup: String? = null,
    @field:m53("private_tier") val privateTier: String? = null
)

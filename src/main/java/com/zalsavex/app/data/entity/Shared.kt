/*
 * Holds one server entry parsed from JSON by Gson: connection host and port, location, expiry,
 * protocol and package details, plus two mutable fields, latency and check, that can change after
 * construction.
 */
package com.zalsavex.app.data.entity

import com.google.gson.annotations.SerializedName

data class Shared(
    val a_num: Int,
    val city_name: String,
    val connect_host: String,
    val connect_port: Int,
    val country_name: String,
    val end_time: Int,
    val expire_time_text: String,
    val node_id: String,
    val num: Int,
    val operator: String,
    val protocol_name: String,
    val show_name: String,
    val type: Int,
    val type_name: String,
    val web_url: String,
    val gate_url: String = "",
    val source: String = "",
    val entitlement_id: Int? = null,
    val team_id: Int? = null,
    val member_id: Int? = null,
    val package_name: String = "",
    val tags: List<String>? = null,
    @SerializedName("country_id")
    val countryId: Int? = null,
    @SerializedName("city_id")
    val cityId: Int? = null,
    @SerializedName("game_ref")
    val gameRef: String? = null,
    @SerializedName("game_platform")
    val gamePlatform: String? = null,
    @SerializedName("private_tier")
    val privateTier: String? = null,
    @SerializedName("private_tier_name")
    val privateTierName: String? = null,
    var latency: Long = -1L,
    var check: Boolean = false
)

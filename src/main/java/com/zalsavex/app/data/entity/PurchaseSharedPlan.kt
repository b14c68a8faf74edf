/*
 * Describes one shared plan offer; missing JSON keys keep the empty, zero or false defaults,
 * because all-default parameters give Gson a no-argument constructor, while days stays null.
 */
package com.zalsavex.app.data.entity

import com.google.gson.annotations.SerializedName

data class PurchaseSharedPlan(
    val plan: String = "",
    val name: String = "",
    val price: Double = 0.0,
    @field:SerializedName("origin_price") val originPrice: Double = 0.0,
    val days: Int? = null,
    val quantity: Int = 0,
    val enabled: Boolean = false,
    val description: String = ""
)

/*
 * Holds an order's price figures read from JSON; SerializedName maps the snake_case keys, such as
 * origin_price, onto these camelCase fields.
 */
package com.zalsavex.app.data.entity

import com.google.gson.annotations.SerializedName

data class PintuanOrderAmount(
    @SerializedName("origin_price")
    val originPrice: Double = 0.0,
    @SerializedName("pay_price")
    val payPrice: Double = 0.0,
    val currency: String = "",
    @SerializedName("discount_rate")
    val discountRate: Double = 0.0,
    @SerializedName("discount_label")
    val discountLabel: String = ""
)

/*
 * Holds a purchase price quote that Gson fills from snake_case JSON keys, nesting the normalized
 * selection and the discount; every field is nullable, so absent keys stay null.
 */
package com.zalsavex.app.data.entity

import java.math.BigDecimal
import com.google.gson.annotations.SerializedName

/**
 * Prices are BigDecimal so Gson keeps decimal values exact instead of rounding them through a
 * double.
 */
data class PurchaseQuote(
    @field:SerializedName("normalized_selection") val normalizedSelection: PurchaseQuoteSelection? = null,
    @field:SerializedName("origin_price") val originPrice: BigDecimal? = null,
    @field:SerializedName("pay_price") val payPrice: BigDecimal? = null,
    val discount: PurchaseQuoteDiscount? = null,
    @field:SerializedName("duration_days") val durationDays: Int? = null,
    @field:SerializedName("device_limit") val deviceLimit: Int? = null,
    @field:SerializedName("product_id") val productId: Int? = null,
    @field:SerializedName("promo_eligible") val promoEligible: Boolean? = null
)

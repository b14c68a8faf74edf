package com.zalsavex.app.data.entity

import java.math.BigDecimal
import com.google.gson.annotations.SerializedName as m53

/**
 * Every field defaults to null, so a quote missing any field still builds. Prices use BigDecimal
 * to keep exact decimal amounts.
 */
data class PurchaseQuote(
    @field:m53("normalized_selection") val normalizedSelection: PurchaseQuoteSelection? = null,
    @field:m53("origin_price") val originPrice: BigDecimal? = null,
    @field:m53("pay_price") val payPrice: BigDecimal? = null,
    val discount: PurchaseQuoteDiscount? = null,
    @field:m53("duration_days") val durationDays: Int? = null,
    @field:m53("device_limit") val deviceLimit: Int? = null,
    @field:m53("product_id") val productId: Int? = null,
    @field:m53("promo_eligible") val promoEligible: Boolean? = null
)

package com.zalsavex.app.data.entity

import com.google.gson.annotations.SerializedName

/**
 * 团长产品套餐
 */
data class TeamLeaderPriceItem(
    @SerializedName("product_id")          val productId: Int = 0,
    @SerializedName("origin_price")        val originPrice: Double = 0.0,
    val price: Double = 0.0,
    @SerializedName("discount_label")      val discountLabel: String = "",
    @SerializedName("rebate_rate")         val rebateRate: Double = 0.0,
    @SerializedName("device_limit_per_member") val deviceLimitPerMember: Int = 0,
    @SerializedName("duration_days")       val durationDays: Int = 0,
)

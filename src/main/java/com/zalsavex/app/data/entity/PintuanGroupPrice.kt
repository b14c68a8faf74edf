/*
 * Carries a group offer's price terms as parsed by Gson: original and paid amounts, discount and
 * promotion labels, rebate rate, device limit per member and duration in days.
 */
package com.zalsavex.app.data.entity

import com.google.gson.annotations.SerializedName

/**
 * Only payPrice is nullable, so a missing pay_price stays null instead of 0.0, and readers must
 * handle that case.
 */
data class PintuanGroupPrice(
    @SerializedName("origin_price") val originPrice: Double = 0.0,
    @SerializedName("pay_price") val payPrice: Double? = null,
    @SerializedName("discount_rate") val discountRate: Double = 0.0,
    @SerializedName("discount_label") val discountLabel: String = "",
    @SerializedName("promo_eligible") val promoEligible: Boolean = false,
    @SerializedName("promo_type") val promoType: String = "",
    @SerializedName("promo_label") val promoLabel: String = "",
    val currency: String = "",
    @SerializedName("rebate_rate") val rebateRate: Double = 0.0,
    @SerializedName("no_invite_stack") val noInviteStack: Boolean = false,
    @SerializedName("device_limit_per_member") val deviceLimitPerMember: Int = 0,
    @SerializedName("duration_days") val durationDays: Int = 0,
)

package com.zalsavex.app.data.entity

import java.math.BigDecimal
import com.google.gson.annotations.SerializedName as m53

/**
 * All fields may be null, so a missing rate stays null rather than becoming zero.
 */
data class PurchaseQuoteDiscount(
    @field:m53("discount_rate") val discountRate: BigDecimal? = null,
    @field:m53("inviter_id") val inviterId: Int? = null,
    @field:m53("inviter_type") val inviterType: String? = null,
    @field:m53("reward_rate") val rewardRate: BigDecimal? = null
)

/*
 * Carries the discount part of a quote: exact BigDecimal rates plus inviter identifiers, each read
 * from a snake_case JSON key and left null when the key is absent.
 */
package com.zalsavex.app.data.entity

import java.math.BigDecimal
import com.google.gson.annotations.SerializedName

data class PurchaseQuoteDiscount(
    @field:SerializedName("discount_rate") val discountRate: BigDecimal? = null,
    @field:SerializedName("inviter_id") val inviterId: Int? = null,
    @field:SerializedName("inviter_type") val inviterType: String? = null,
    @field:SerializedName("reward_rate") val rewardRate: BigDecimal? = null
)

package com.zalsavex.app.data.entity

import com.google.gson.annotations.SerializedName

/**
 * Every field has a default, so a key absent from the JSON leaves an empty string or zero.
 * nickname and status carry no SerializedName, so they bind under their property names.
 */
data class LeaderTeamMemberItem(
    @field:SerializedName("game_ref")
    val gameRef: String = "",
    @field:SerializedName("game_platform")
    val gamePlatform: String = "",
    @field:SerializedName("member_id")
    val memberId: Int = 0,
    @field:SerializedName("join_order")
    val joinOrder: Int = 0,
    @field:SerializedName("user_id")
    val userId: Int = 0,
    val nickname: String = "",
    @field:SerializedName("order_id")
    val orderId: Int = 0,
    @field:SerializedName("package_name")
    val packageName: String = "",
    @field:SerializedName("game_name")
    val gameName: String = "",
    @field:SerializedName("game_icon")
    val gameIcon: String = "",
    val status: String = "",
    @field:SerializedName("pay_status")
    val payStatus: String = "",
    @field:SerializedName("pay_price")
    val payPrice: Double = 0.0,
    @field:SerializedName("paid_at")
    val paidAt: Long = 0L,
    @field:SerializedName("active_at")
    val activeAt: Long = 0L,
    @field:SerializedName("expire_at")
    val expireAt: Long = 0L
)

package com.zalsavex.app.data.entity

import com.google.gson.annotations.SerializedName as JsonField

/**
 * Every field has a default, so a key absent from the JSON leaves an empty string or zero.
 * nickname and status carry no JsonField, so they bind under their property names.
 */
data class LeaderTeamMemberItem(
    @field:JsonField("game_ref")
    val gameRef: String = "",
    @field:JsonField("game_platform")
    val gamePlatform: String = "",
    @field:JsonField("member_id")
    val memberId: Int = 0,
    @field:JsonField("join_order")
    val joinOrder: Int = 0,
    @field:JsonField("user_id")
    val userId: Int = 0,
    val nickname: String = "",
    @field:JsonField("order_id")
    val orderId: Int = 0,
    @field:JsonField("package_name")
    val packageName: String = "",
    @field:JsonField("game_name")
    val gameName: String = "",
    @field:JsonField("game_icon")
    val gameIcon: String = "",
    val status: String = "",
    @field:JsonField("pay_status")
    val payStatus: String = "",
    @field:JsonField("pay_price")
    val payPrice: Double = 0.0,
    @field:JsonField("paid_at")
    val paidAt: Long = 0L,
    @field:JsonField("active_at")
    val activeAt: Long = 0L,
    @field:JsonField("expire_at")
    val expireAt: Long = 0L
)

/*
 * Holds one group member as Gson reads it from JSON. Snake_case keys are mapped through
 * @SerializedName, while nickname and status use their property names as keys.
 */
package com.zalsavex.app.data.entity

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin generates a no-argument constructor; keys missing from
 * the JSON then keep zero, 0.0 or an empty string.
 */
data class PintuanGroupMember(
    @SerializedName("game_ref") val gameRef: String = "",
    @SerializedName("game_platform") val gamePlatform: String = "",
    @SerializedName("member_id") val memberId: Long = 0L,
    @SerializedName("join_order") val joinOrder: Int = 0,
    @SerializedName("user_id") val userId: Long = 0L,
    val nickname: String = "",
    @SerializedName("order_id") val orderId: Long = 0L,
    @SerializedName("package_name") val packageName: String = "",
    @SerializedName("game_name") val gameName: String = "",
    @SerializedName("game_icon") val gameIcon: String = "",
    val status: String = "",
    @SerializedName("pay_status") val payStatus: String = "",
    @SerializedName("pay_price") val payPrice: Double = 0.0,
    @SerializedName("paid_at") val paidAt: Long = 0L,
    @SerializedName("active_at") val activeAt: Long = 0L,
    @SerializedName("expire_at") val expireAt: Long = 0L,
)

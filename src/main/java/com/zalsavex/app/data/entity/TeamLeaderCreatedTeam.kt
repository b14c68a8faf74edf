/*
 * Gson model for the created team, holding its status, member counts, package terms, prices and
 * expiry.
 */
package com.zalsavex.app.data.entity

import com.google.gson.annotations.SerializedName

data class TeamLeaderCreatedTeam(
    @SerializedName("team_id") val teamId: Long = 0L,
    @SerializedName("team_code") val teamCode: String = "",
    @SerializedName("product_id") val productId: Int = 0,
    val selection: PintuanOrderDetail? = null,
    val status: String = "",
    /** 已支付人数 */
    @SerializedName("paid_member_count") val paidMemberCount: Int = 0,
    @SerializedName("member_count") val memberCount: Int = 0,
    /** 套餐时长（天） */
    @SerializedName("duration_days") val durationDays: Int = 0,
    /** 单个成员设备上限 */
    @SerializedName("device_limit_per_member") val deviceLimitPerMember: Int = 0,
    @SerializedName("origin_price") val originPrice: Double = 0.0,
    @SerializedName("pay_price") val payPrice: Double = 0.0,
    @SerializedName("private_tier_name") val privateTierName: String = "",
    @SerializedName("network_group_name") val networkGroupName: String = "",
    @SerializedName("expire_at") val expireAt: Long = 0L,
)

package com.zalsavex.app.data.entity

import com.google.gson.annotations.SerializedName as JsonKey

/**
 * All fields default to zero, empty or null, so a teamId or expireAt of 0 cannot be told apart
 * from an absent value. Prices are Double and are best compared with a tolerance.
 */
data class TeamLeaderCreatedTeam(
    @JsonKey("team_id") val teamId: Long = 0L,
    @JsonKey("team_code") val teamCode: String = "",
    @JsonKey("product_id") val productId: Int = 0,
    val selection: PintuanOrderDetail? = null,
    val status: String = "",
    /** 已支付人数 */
    @JsonKey("paid_member_count") val paidMemberCount: Int = 0,
    @JsonKey("member_count") val memberCount: Int = 0,
    /** 套餐时长（天） */
    @JsonKey("duration_days") val durationDays: Int = 0,
    /** 单个成员设备上限 */
    @JsonKey("device_limit_per_member") val deviceLimitPerMember: Int = 0,
    @JsonKey("origin_price") val originPrice: Double = 0.0,
    @JsonKey("pay_price") val payPrice: Double = 0.0,
    @JsonKey("private_tier_name") val privateTierName: String = "",
    @JsonKey("network_group_name") val networkGroupName: String = "",
    @JsonKey("expire_at") val expireAt: Long = 0L,
)

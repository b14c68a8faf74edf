package com.zalsavex.app.data.entity

import com.google.gson.annotations.SerializedName

/**
 * 团长招募规则
 *
 *  - `team_expire_hours`：默认 24
 */
data class TeamLeaderRule(
    @SerializedName("discount_rate")    val discountRate: Double = 0.0,
    @SerializedName("rebate_rate")      val rebateRate: Double = 0.0,
    @SerializedName("invitation_reward") val invitationReward: Double = 0.0,
    val fee: Double = 0.0,
    val amount: String = "",
    @SerializedName("team_expire_hours") val teamExpireHours: Int = 24,
    @SerializedName("discount_label")   val discountLabel: String = ""
)

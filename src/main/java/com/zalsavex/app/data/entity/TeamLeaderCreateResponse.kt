package com.zalsavex.app.data.entity

import com.google.gson.annotations.SerializedName as JsonKey

/**
 * Every field has a default of false, zero, empty or null, so an absent value reads as unset
 * rather than missing.
 */
data class TeamLeaderCreateResponse(
    val selection: PintuanOrderDetail? = null,
    @JsonKey("requires_payment") val requiresPayment: Boolean = false,
    val team: TeamLeaderCreatedTeam? = null,
    @JsonKey("error_code") val errorCode: Int = 0,
    @JsonKey("invite_link") val inviteLink: String = "",
    @JsonKey("team_code") val teamCode: String = "",
    @JsonKey("team_id") val teamId: Int = 0,
)

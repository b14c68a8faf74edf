/*
 * Gson model for the reply to a leader's team-creation request. Every field has a default, so keys
 * missing from the JSON leave 0, false, empty or null.
 */
package com.zalsavex.app.data.entity

import com.google.gson.annotations.SerializedName

data class TeamLeaderCreateResponse(
    val selection: PintuanOrderDetail? = null,
    @SerializedName("requires_payment") val requiresPayment: Boolean = false,
    val team: TeamLeaderCreatedTeam? = null,
    @SerializedName("error_code") val errorCode: Int = 0,
    @SerializedName("invite_link") val inviteLink: String = "",
    @SerializedName("team_code") val teamCode: String = "",
    @SerializedName("team_id") val teamId: Int = 0,
)

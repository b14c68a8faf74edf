/*
 * Gson model of a waiting entry, linked to a team by teamId.
 */
package com.zalsavex.app.data.entity

import com.google.gson.annotations.SerializedName

/**
 * Absent keys leave zero ids and an empty waitingStatus.
 */
data class PintuanGroupWaiting(
    @SerializedName("waiting_id") val waitingId: Long = 0L,
    @SerializedName("waiting_status") val waitingStatus: String = "",
    @SerializedName("refund_deadline_at") val refundDeadlineAt: Long = 0L,
    @SerializedName("team_id") val teamId: Long = 0L,
)

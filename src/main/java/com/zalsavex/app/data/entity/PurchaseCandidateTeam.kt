/*
 * Carries one candidate team for a purchase, read by Gson from snake_case JSON keys. It pairs paid
 * and total member counts with status, node assignment, and creation and expiry stamps.
 */
package com.zalsavex.app.data.entity

import com.google.gson.annotations.SerializedName

data class PurchaseCandidateTeam(
    @SerializedName("team_id")
    val teamId: Long = 0,

    val status: String = "",

    @SerializedName("paid_member_count")
    val paidMemberCount: Int = 0,

    @SerializedName("member_count")
    val memberCount: Int = 0,

    @SerializedName("node_assign_status")
    val nodeAssignStatus: String = "",

    @SerializedName("created_at")
    val createdAt: Long = 0,

    @SerializedName("expire_at")
    val expireAt: Long = 0
)

/*
 * Describes one team membership record as read from JSON, with SerializedName tying each
 * snake_case key to a camelCase property; it holds counts, statuses, identifiers and several Long
 * timestamps, and has no behaviour of its own.
 */
package com.zalsavex.app.data.entity

import com.google.gson.annotations.SerializedName

/**
 * Because every parameter has a default, Kotlin generates a no-argument constructor, so Gson
 * leaves zero or an empty string in any property whose key is absent.
 */
data class PintuanOrderGroup(
    @SerializedName("member_id") val memberId: Long = 0L,
    @SerializedName("team_id") val teamId: Long = 0L,
    @SerializedName("team_type") val teamType: String = "",
    @SerializedName("team_code") val teamCode: String = "",
    @SerializedName("invite_link") val inviteLink: String = "",
    @SerializedName("team_status") val teamStatus: String = "",
    @SerializedName("member_status") val memberStatus: String = "",
    @SerializedName("paid_member_count") val paidMemberCount: Int = 0,
    @SerializedName("member_count") val memberCount: Int = 0,
    @SerializedName("remain_count") val remainCount: Int = 0,
    @SerializedName("node_assign_status") val nodeAssignStatus: String = "",
    @SerializedName("waiting_id") val waitingId: Long = 0L,
    @SerializedName("waiting_status") val waitingStatus: String = "",
    @SerializedName("refund_deadline_at") val refundDeadlineAt: Long = 0L,
    @SerializedName("team_expire_at") val teamExpireAt: Long = 0L,
    @SerializedName("success_at") val successAt: Long = 0L,
    @SerializedName("active_at") val activeAt: Long = 0L,
    @SerializedName("expire_at") val expireAt: Long = 0L
)

/*
 * Holds one team record read from JSON by Gson, with @SerializedName mapping each snake_case key
 * to a camelCase property and the team's members nested as a list of LeaderTeamMemberItem.
 */
package com.zalsavex.app.data.entity

import com.google.gson.annotations.SerializedName

data class LeaderTeamItem(
    @SerializedName("team_id") val teamId: Int = 0,
    @SerializedName("team_code") val teamCode: String = "",
    @SerializedName("invite_link") val inviteLink: String = "",
    @SerializedName("team_type") val teamType: String = "",
    @SerializedName("product_id") val productId: Int = 0,
    val status: String = "",
    @SerializedName("status_label") val statusLabel: String = "",
    @SerializedName("node_type_id") val nodeTypeId: Int = 0,
    @SerializedName("node_type_key") val nodeTypeKey: String = "",
    @SerializedName("node_type_name") val nodeTypeName: String = "",
    @SerializedName("country_id") val countryId: Int = 0,
    @SerializedName("country_name") val countryName: String? = null,
    @SerializedName("city_id") val cityId: Int = 0,
    @SerializedName("city_name") val cityName: String? = null,
    @SerializedName("private_tier") val privateTier: String? = null,
    @SerializedName("private_tier_name") val privateTierName: String? = null,
    @SerializedName("network_group") val networkGroup: String? = null,
    @SerializedName("network_group_name") val networkGroupName: String? = null,
    @SerializedName("region_id") val regionId: Int = 0,
    @SerializedName("region_key") val regionKey: String = "",
    @SerializedName("region_name") val regionName: String = "",
    @SerializedName("member_count") val memberCount: Int = 0,
    @SerializedName("paid_member_count") val paidMemberCount: Int = 0,
    @SerializedName("remain_count") val remainCount: Int = 0,
    @SerializedName("progress_text") val progressText: String = "",
    @SerializedName("duration_days") val durationDays: Int = 0,
    @SerializedName("device_limit_per_member") val deviceLimitPerMember: Int = 0,
    @SerializedName("node_assign_status") val nodeAssignStatus: String = "",
    @SerializedName("created_at") val createdAt: Long = 0,
    @SerializedName("expire_at") val expireAt: Long = 0,
    @SerializedName("expires_in") val expiresIn: Long = 0,
    @SerializedName("success_at") val successAt: Long = 0,
    @SerializedName("failed_at") val failedAt: Long = 0,
    val members: List<LeaderTeamMemberItem> = emptyList(),
)

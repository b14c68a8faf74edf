/*
 * Holds one group team as Gson decodes it from a JSON object: location, tier, network and node
 * details, member counts, timing values, a price and a member list. SerializedName maps each
 * snake_case JSON key to its camelCase property, while status, price and members match their key
 * names directly. The nested price and members decode through their own types.
 */
package com.zalsavex.app.data.entity

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin also emits a no-argument constructor, and Gson can
 * build the object through it. Any key missing from the JSON then keeps its default: zero for
 * numbers, an empty string or null for text, an empty member list, and true for canJoin. A team
 * with no can_join key therefore reads as joinable.
 */
data class PintuanGroupTeam(
    @SerializedName("country_id") val countryId: Int = 0,
    @SerializedName("country_name") val countryName: String? = null,
    @SerializedName("city_id") val cityId: Int = 0,
    @SerializedName("city_name") val cityName: String? = null,

    @SerializedName("private_tier") val privateTier: String? = null,
    @SerializedName("private_tier_name") val privateTierName: String? = null,

    @SerializedName("network_group") val networkGroup: String? = null,
    @SerializedName("network_group_name") val networkGroupName: String? = null,

    @SerializedName("team_id") val teamId: Long = 0L,
    @SerializedName("team_code") val teamCode: String = "",
    @SerializedName("invite_link") val inviteLink: String = "",

    @SerializedName("team_type") val teamType: String = "",
    @SerializedName("leader_user_id") val leaderUserId: Long = 0L,
    @SerializedName("product_id") val productId: Long = 0L,

    val status: String = "",
    @SerializedName("status_label") val statusLabel: String = "",

    @SerializedName("node_type_id") val nodeTypeId: Int = 0,
    @SerializedName("node_type_key") val nodeTypeKey: String = "",
    @SerializedName("node_type_name") val nodeTypeName: String = "",

    @SerializedName("region_id") val regionId: Int = 0,
    @SerializedName("region_key") val regionKey: String = "",
    @SerializedName("region_name") val regionName: String = "",

    @SerializedName("member_count") val memberCount: Int = 0,
    @SerializedName("paid_member_count") val paidMemberCount: Int = 0,
    @SerializedName("remain_count") val remainCount: Int = 0,
    @SerializedName("progress_text") val progressText: String = "",

    @SerializedName("duration_days") val durationDays: Int = 0,
    @SerializedName("device_limit_per_member") val deviceLimitPerMember: Int = 0,

    @SerializedName("node_id") val nodeId: Long = 0L,
    @SerializedName("node_assign_status") val nodeAssignStatus: String = "",

    @SerializedName("created_at") val createdAt: Long = 0L,
    @SerializedName("expire_at") val expireAt: Long = 0L,
    @SerializedName("can_join") val canJoin: Boolean = true,
    @SerializedName("expires_in") val expiresIn: Long = 0L,
    @SerializedName("success_at") val successAt: Long = 0L,
    @SerializedName("failed_at") val failedAt: Long = 0L,

    val price: PintuanGroupPrice? = null,
    val members: List<PintuanGroupMember> = emptyList()
)

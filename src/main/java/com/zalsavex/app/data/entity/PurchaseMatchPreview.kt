/*
 * Carries a purchase-match preview decoded by Gson, mapping snake_case JSON keys onto Kotlin
 * properties.
 */
package com.zalsavex.app.data.entity

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Gson can build it through the no-arg constructor and absent
 * keys keep those defaults; an explicit JSON null still leaves slots null.
 */
data class PurchaseMatchPreview(
    @SerializedName("preview_only")
    val previewOnly: Boolean = false,
    @SerializedName("reserves_seat")
    val reservesSeat: Boolean = false,
    @SerializedName("match_found")
    val matchFound: Boolean = false,
    @SerializedName("product_id")
    val productId: Int = 0,
    @SerializedName("normalized_selection")
    val normalizedSelection: PintuanOrderDetail? = null,
    @SerializedName("member_count")
    val memberCount: Int = 0,
    @SerializedName("current_member_count")
    val currentMemberCount: Int = 0,
    @SerializedName("projected_member_count")
    val projectedMemberCount: Int = 0,
    @SerializedName("candidate_team")
    val candidateTeam: PurchaseCandidateTeam? = null,
    val slots: List<PurchaseMatchSlot>? = emptyList(),
)

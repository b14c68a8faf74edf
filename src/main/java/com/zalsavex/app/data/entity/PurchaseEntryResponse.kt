/*
 * Holds the purchase entry payload as Gson maps it from snake_case keys. Missing keys keep these
 * defaults, but an explicit JSON null leaves a list null until normalization.
 */
package com.zalsavex.app.data.entity

import com.google.gson.annotations.SerializedName

/**
 * leaderRule can still be null after normalization.
 */
data class PurchaseEntryResponse(
    @SerializedName("schema_version") val schemaVersion: Int = 0,
    @SerializedName("is_group_leader") val isGroupLeader: Boolean = false,
    @SerializedName("shared_plans") val sharedPlans: List<PurchaseSharedPlan>? = emptyList(),
    @SerializedName("private_products") val privateProducts: List<PurchaseProduct>? = emptyList(),
    @SerializedName("group_options") val groupOptions: List<PurchaseProduct>? = emptyList(),
    @SerializedName("group_products") val groupProducts: List<PurchaseProduct>? = emptyList(),
    @SerializedName("leader_rule") val leaderRule: TeamLeaderRule? = null
)

package com.zalsavex.app.data.entity

import com.google.gson.annotations.SerializedName as m53

/**
 * The lists are nullable because an explicit JSON null can replace the defaults. normalized()
 * turns them into empty lists.
 */
data class PurchaseEntryResponse(
    @m53("schema_version") val schemaVersion: Int = 0,
    @m53("is_group_leader") val isGroupLeader: Boolean = false,
    @m53("shared_plans") val sharedPlans: List<PurchaseSharedPlan>? = emptyList(),
    @m53("private_products") val privateProducts: List<PurchaseProduct>? = emptyList(),
    @m53("group_options") val groupOptions: List<PurchaseProduct>? = emptyList(),
    @m53("group_products") val groupProducts: List<PurchaseProduct>? = emptyList(),
    @m53("leader_rule") val leaderRule: TeamLeaderRule? = null
)

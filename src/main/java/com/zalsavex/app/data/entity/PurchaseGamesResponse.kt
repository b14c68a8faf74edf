/*
 * Holds one page of games plus its paging fields.
 */
package com.zalsavex.app.data.entity

import com.google.gson.annotations.SerializedName

/**
 * A missing page decodes as 1, and a missing page_size decodes as 30.
 */
data class PurchaseGamesResponse(
    val list: List<PurchaseGame>? = emptyList(),
    val total: Int = 0,
    val page: Int = 1,
    @SerializedName("page_size") val pageSize: Int = 30
)

/*
 * Gson paging model that defaults to page 1, 20 items per page and a total of 0.
 */
package com.zalsavex.app.data.entity

import com.google.gson.annotations.SerializedName

data class TeamLeaderPagination(
    val page: Int = 1,
    @SerializedName("page_size") val pageSize: Int = 20,
    val total: Int = 0,
)

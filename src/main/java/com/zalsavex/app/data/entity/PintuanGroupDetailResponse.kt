/*
 * Carries one page of a group-detail reply from Gson; absent keys keep the defaults, such as page
 * 1 and page size 30.
 */
package com.zalsavex.app.data.entity

import com.google.gson.annotations.SerializedName

data class PintuanGroupDetailResponse(
    @SerializedName("error_code") val errorCode: Int = 0,
    val team: PintuanGroupTeam? = null,
    val waiting: PintuanGroupWaiting? = null,
    val games: List<PintuanGroupGame> = emptyList(),
    val total: Int = 0,
    val page: Int = 1,
    @SerializedName("page_size") val pageSize: Int = 30,
)

/*
 * Serializable request for one page of a country's game list, starting at page 1 with optional
 * page size and locality.
 */
package com.zalsavex.app.data.entity

import java.io.Serializable

import com.google.gson.annotations.SerializedName

data class GameListPageRequest(
    val country: String,
    val page: Int = 1,
    @SerializedName("page_size") val pageSize: Int? = null,
    @SerializedName("locality_name") val localityName: String? = null
) : Serializable

package com.zalsavex.app.data.entity

import java.io.Serializable

import com.google.gson.annotations.SerializedName as m53

data class GameListPageRequest(
    val country: String,
    val page: Int = 1,
    @m53("page_size") val pageSize: Int? = null,
    @m53("locality_name") val localityName: String? = null
) : Serializable

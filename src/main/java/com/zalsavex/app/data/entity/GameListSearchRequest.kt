package com.zalsavex.app.data.entity

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * 游戏列表搜索请求
 */
data class GameListSearchRequest(
    val game_name: String,
    val country: String? = null,
    @SerializedName("locality_name") val localityName: String? = null,
) : Serializable

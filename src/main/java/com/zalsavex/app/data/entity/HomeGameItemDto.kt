package com.zalsavex.app.data.entity

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * 首页游戏列表项
 */
data class HomeGameItemDto(
    val icon: String = "",
    val title: String = "",
    val package_name: String = "",
    val popular: Int = 2,
    val country: String = "",
    val tag: String? = null,
    @SerializedName("game_ref") val gameRef: String? = null,
    @SerializedName("game_platform") val gamePlatform: String? = null,
    @SerializedName("locality_name") val localityName: String? = null,
) : Serializable

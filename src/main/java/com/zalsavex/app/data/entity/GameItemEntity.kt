package com.zalsavex.app.data.entity

import java.io.Serializable
import com.zalsavex.app.data.entity.GameIdentityKt.gameCacheKey

import com.google.gson.annotations.SerializedName as m53

data class GameItemEntity(
    val icon: String,
    val title: String,
    val package_name: String,
    val popular: Int,
    var country: String = "",
    val group_country: String = "",
    val sort_index: Int = 0,
    val tag: String = "",
    @m53("game_ref") val gameRef: String? = null,
    @m53("game_platform") val gamePlatform: String? = null,
    @m53("locality_name") val localityName: String? = null,
    @m53("cache_key") val cacheKey: String = gameCacheKey(
        gameRef,
        package_name,
        country,
        localityName
    )
) : Serializable

/*
 * Serializable stored form of one game item. Its cache key defaults to gameCacheKey over game
 * reference, package name, country and locality name.
 */
package com.zalsavex.app.data.entity

import java.io.Serializable
import com.zalsavex.app.data.entity.GameIdentityKt.gameCacheKey

import com.google.gson.annotations.SerializedName

data class GameItemEntity(
    val icon: String,
    val title: String,
    val package_name: String,
    val popular: Int,
    var country: String = "",
    val group_country: String = "",
    val sort_index: Int = 0,
    val tag: String = "",
    @SerializedName("game_ref") val gameRef: String? = null,
    @SerializedName("game_platform") val gamePlatform: String? = null,
    @SerializedName("locality_name") val localityName: String? = null,
    @SerializedName("cache_key") val cacheKey: String = gameCacheKey(
        gameRef,
        package_name,
        country,
        localityName
    )
) : Serializable

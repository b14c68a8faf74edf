/*
 * Serializable data class for one game's detail. Gson's @SerializedName maps three snake_case keys
 * to camelCase optional properties, while other fields keep their snake_case names. Non-null
 * strings default to empty.
 */
package com.zalsavex.app.data.entity

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class GameDetailEntity(
    val title: String = "",
    val package_name: String = "",
    val icon: String = "",
    val popular: Int = 0,
    val country: String = "",
    val tag: String? = null,
    @SerializedName("game_ref")
    val gameRef: String? = null,
    @SerializedName("game_platform")
    val gamePlatform: String? = null,
    @SerializedName("locality_name")
    val localityName: String? = null,
    val introduction: String = "",
    val official_url: String = "",
    val pintuan: GamePintuan? = null
) : Serializable

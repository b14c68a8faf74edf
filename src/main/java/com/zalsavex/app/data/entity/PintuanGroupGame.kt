/*
 * Describes one game listed in a group-detail reply, read by Gson from snake_case keys.
 */
package com.zalsavex.app.data.entity

import com.google.gson.annotations.SerializedName

/**
 * available defaults to false, so a game whose JSON omits it is never marked supported by
 * toPurchaseGame.
 */
data class PintuanGroupGame(
    @SerializedName("game_ref") val gameRef: String = "",
    @SerializedName("game_platform") val gamePlatform: String = "",
    val country: String = "",
    @SerializedName("locality_name") val localityName: String = "",
    val title: String = "",
    @SerializedName("package_name") val packageName: String = "",
    val icon: String = "",
    val popular: Int = 0,
    @SerializedName("region_key") val regionKey: String = "",
    @SerializedName("region_name") val regionName: String = "",
    val available: Boolean = false,
)

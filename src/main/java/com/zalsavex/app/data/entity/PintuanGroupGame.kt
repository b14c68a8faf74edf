package com.zalsavex.app.data.entity

import com.google.gson.annotations.SerializedName as JsonKey

/**
 * available defaults to false, so a game without the flag stays unavailable after toPurchaseGame.
 */
data class PintuanGroupGame(
    @JsonKey("game_ref") val gameRef: String = "",
    @JsonKey("game_platform") val gamePlatform: String = "",
    val country: String = "",
    @JsonKey("locality_name") val localityName: String = "",
    val title: String = "",
    @JsonKey("package_name") val packageName: String = "",
    val icon: String = "",
    val popular: Int = 0,
    @JsonKey("region_key") val regionKey: String = "",
    @JsonKey("region_name") val regionName: String = "",
    val available: Boolean = false,
)

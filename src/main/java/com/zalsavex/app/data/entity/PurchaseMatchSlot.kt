/*
 * Describes one slot of a match preview as Gson decodes it, with game_ref and game_platform mapped
 * from snake_case keys.
 */
package com.zalsavex.app.data.entity

import com.google.gson.annotations.SerializedName

data class PurchaseMatchSlot(
    val position: Int = 0,
    val state: String = "",
    @SerializedName("game_ref")
    val gameRef: String = "",
    @SerializedName("game_platform")
    val gamePlatform: String = "",
    val title: String = "",
    val icon: String = "",
)

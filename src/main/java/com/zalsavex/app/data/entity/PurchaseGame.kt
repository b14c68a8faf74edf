/*
 * Describes one game in the purchase games list, with a key that tells games apart across
 * platforms.
 */
package com.zalsavex.app.data.entity

import com.google.gson.annotations.SerializedName

data class PurchaseGame(
    val id: Int = 0,
    @SerializedName("game_ref") val gameRef: String = "",
    @SerializedName("game_platform") val gamePlatform: String = "",
    val title: String = "",
    @SerializedName("package_name") val packageName: String = "",
    val icon: String = "",
    val popular: Int = 0,
    val country: String = "",
    @SerializedName("locality_name") val localityName: String = "",
    @SerializedName("region_key") val regionKey: String = "",
    @SerializedName("region_name") val regionName: String = "",
    val supported: Boolean = true,
    /** Set on every game the games endpoint lists; not part of the response. */
    @Transient val selected: Boolean = false
) {
    /**
     * Platform "a" with reference "7" gives "a|7", so the same reference on two platforms yields
     * different keys.
     */
    val identity: String get() = "$gamePlatform|$gameRef"
    /**
     * Returns the title unchanged.
     */
    fun displayName(): String = title
}

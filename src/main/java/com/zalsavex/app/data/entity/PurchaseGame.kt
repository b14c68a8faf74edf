package com.zalsavex.app.data.entity

import com.google.gson.annotations.SerializedName as m53

data class PurchaseGame(
    val id: Int = 0,
    @m53("game_ref") val gameRef: String = "",
    @m53("game_platform") val gamePlatform: String = "",
    val title: String = "",
    @m53("package_name") val packageName: String = "",
    val icon: String = "",
    val popular: Int = 0,
    val country: String = "",
    @m53("locality_name") val localityName: String = "",
    @m53("region_key") val regionKey: String = "",
    @m53("region_name") val regionName: String = "",
    val supported: Boolean = true,
    /** Set on every game the games endpoint lists; not part of the response. */
    @Transient val selected: Boolean = false
) {
    /**
     * Keyed by platform and ref together, so one ref on two platforms gives two identities, e.g.
     * "a|7" and "b|7".
     */
    val identity: String get() = "$gamePlatform|$gameRef"
    fun displayName(): String = title
}

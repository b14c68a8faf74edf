package com.zalsavex.app.data.entity

import com.google.gson.annotations.SerializedName

/**
 * 游戏上报请求
 */
data class GameReportRequest(
    val game_name: String,
    val region: String,
    val install_id: String,
    @SerializedName("locality_name") val localityName: String? = null,
    @SerializedName("package_name") val packageName: String? = null,
)

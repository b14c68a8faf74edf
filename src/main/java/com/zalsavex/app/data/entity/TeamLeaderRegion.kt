package com.zalsavex.app.data.entity

import com.google.gson.annotations.SerializedName

/**
 * 团长可用区域
 */
data class TeamLeaderRegion(
    @SerializedName("region_id")   val regionId: Int = 0,
    @SerializedName("region_key")  val regionKey: String = "",
    @SerializedName("region_name") val regionName: String = ""
)

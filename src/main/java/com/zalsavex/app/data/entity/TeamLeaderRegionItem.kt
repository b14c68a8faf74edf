/*
 * Wraps a TeamLeaderRegion's id, key and name with a mutable checked flag, so a region's selection
 * can be toggled in place.
 */
package com.zalsavex.app.data.entity

import com.google.gson.annotations.SerializedName

/**
 * 区域勾选项
 *
 *  - [regionId] / [regionKey] / [regionName] 来自 [TeamLeaderRegion]
 *  - [checked]                  勾选状态
 */
data class TeamLeaderRegionItem(
    @SerializedName("region_id")   val regionId: Int = 0,
    @SerializedName("region_key")  val regionKey: String = "",
    @SerializedName("region_name") val regionName: String = "",
    var checked: Boolean = false
) {
    companion object {
        /**
         * Copies the three region fields unchanged; checked defaults to false, so regions start
         * unselected unless the caller passes true.
         */
        fun from(region: TeamLeaderRegion, checked: Boolean = false) = TeamLeaderRegionItem(
            regionId = region.regionId,
            regionKey = region.regionKey,
            regionName = region.regionName,
            checked = checked
        )
    }
}

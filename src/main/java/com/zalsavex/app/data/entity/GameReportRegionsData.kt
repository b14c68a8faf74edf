package com.zalsavex.app.data.entity

/**
 * 游戏上报地区数据
 */
data class GameReportRegionsData(
    val regions: List<String> = emptyList(),
    val localities: Map<String, List<String>>? = null,
)

package com.zalsavex.app.data.entity

/**
 * 游戏上报提交结果
 */
data class GameReportSubmitData(
    val report_id: Long = 0L,
    val status: Int = 0,
)

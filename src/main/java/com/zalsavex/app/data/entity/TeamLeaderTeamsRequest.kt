package com.zalsavex.app.data.entity

import com.google.gson.annotations.SerializedName

/**
 * 获取我的团队列表请求。
 *
 * - [guid]      用户 ID
 * - [status]    状态筛选（默认 `all`）
 * - [page]      分页页码（默认 1）
 * - [pageSize]  每页条数（默认 20，JSON 字段 `page_size`）
 */
data class TeamLeaderTeamsRequest(
    val guid: Int,
    val status: String = "all",
    val page: Int = 1,
    @SerializedName("page_size") val pageSize: Int = 20
)

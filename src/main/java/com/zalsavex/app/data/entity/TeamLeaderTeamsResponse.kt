package com.zalsavex.app.data.entity

/**
 * 我的团队列表数据
 *
 * - [teams]      团队列表
 * - [pagination] 分页信息
 */
data class TeamLeaderTeamsResponse(
    val teams: List<LeaderTeamItem> = emptyList(),
    val pagination: TeamLeaderPagination = TeamLeaderPagination()
)

package com.zalsavex.app.data.entity

import java.io.Serializable

/**
 * 游戏分组列表
 */
data class GameResponse(
    val list: List<GameGroupDto> = ArrayList(),
) : Serializable

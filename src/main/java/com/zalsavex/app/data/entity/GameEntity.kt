package com.zalsavex.app.data.entity

import java.io.Serializable
import java.util.ArrayList

/**
 * 单个国家分组：[total] 可为 null。
 */
data class GameEntity(
    val country: String,
    val total: Int? = null,
    val list: List<GameItemEntity> = ArrayList(),
) : Serializable

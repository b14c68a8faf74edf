/*
 * One country's group of game DTOs, converted by toEntityGroup.
 */
package com.zalsavex.app.data.entity

import java.io.Serializable
import java.util.ArrayList

data class GameGroupDto(
    val country: String = "",
    val total: Int? = null,
    val list: List<GameItemDto> = ArrayList(),
) : Serializable

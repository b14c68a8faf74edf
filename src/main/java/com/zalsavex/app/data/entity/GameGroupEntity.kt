/*
 * Serializable record of one country group, holding its item total and its sort order.
 */
package com.zalsavex.app.data.entity

import java.io.Serializable

data class GameGroupEntity(
    val country: String,
    val total: Int,
    val sort_order: Int
) : Serializable

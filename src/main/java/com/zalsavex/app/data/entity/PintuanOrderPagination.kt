/*
 * Page position for an order list; defaults are page 1, size 20.
 */
package com.zalsavex.app.data.entity

import com.google.gson.annotations.SerializedName

data class PintuanOrderPagination(
    val page: Int = 1,
    @SerializedName("page_size") val pageSize: Int = 20,
    val total: Int = 0,
)

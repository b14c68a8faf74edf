/*
 * Pairs one page of order items with its pagination data.
 */
package com.zalsavex.app.data.entity

data class PintuanOrderListResponse(
    val list: List<PintuanOrderItem> = emptyList(),
    val pagination: PintuanOrderPagination = PintuanOrderPagination(),
)

/*
 * Wraps a single order item, defaulting to an empty PintuanOrderItem.
 */
package com.zalsavex.app.data.entity

data class PintuanOrderDetailData(
    val order: PintuanOrderItem = PintuanOrderItem()
)

/*
 * Holds the result of creating an order; the order id may arrive at the top level or inside the
 * nested order.
 */
package com.zalsavex.app.data.entity

import com.google.gson.annotations.SerializedName

data class PintuanOrderCreateData(
    val existing: Boolean = false,
    val price: PintuanOrderAmount? = null,
    val selection: PintuanOrderDetail? = null,
    @SerializedName("normalized_selection")
    val normalizedSelection: PintuanOrderDetail? = null,
    @SerializedName("has_pending_group_order")
    val hasPendingGroupOrder: Boolean = false,
    @SerializedName("order_id")
    val orderId: Long = 0L,
    val order: PintuanOrderItem? = null,
    @SerializedName("error_code")
    val errorCode: Int = 0
) {
    /**
     * Prefers a positive top-level orderId; otherwise falls back to the nested order, so orderId 0
     * with order.orderId 42 gives 42, and a null order gives 0.
     */
    fun getResolvedOrderId(): Long {
        if (orderId > 0L) return orderId
        return order?.orderId ?: 0L
    }
}

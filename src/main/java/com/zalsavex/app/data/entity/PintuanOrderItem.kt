/*
 * Holds one order record as read by Gson, with @SerializedName mapping snake_case JSON keys to
 * camelCase properties. Amount, detail, payment, group and refund data sit in nested objects, and
 * isGroupOrder derives the order kind from productType.
 */
package com.zalsavex.app.data.entity

import com.google.gson.annotations.SerializedName

/**
 * Every property has a default, so PintuanOrderItem() builds an empty order; only refund is
 * nullable, so callers must null-check it.
 */
data class PintuanOrderItem(
    @SerializedName("order_id") val orderId: Long = 0L,
    @SerializedName("product_type") val productType: String = "",
    val title: String = "",
    val status: String = "",
    @SerializedName("payment_status") val paymentStatus: String = "",
    @SerializedName("created_at") val createdAt: Long = 0L,
    @SerializedName("paid_at") val paidAt: Long = 0L,
    @SerializedName("node_expire_at") val nodeExpireAt: Long = 0L,
    @SerializedName("expire_at") val expireAt: Long = 0L,
    @SerializedName("expires_in") val expiresIn: Long = 0L,
    @SerializedName("can_pay") val canPay: Boolean = false,
    @SerializedName("can_cancel") val canCancel: Boolean = false,
    val amount: PintuanOrderAmount = PintuanOrderAmount(),
    val detail: PintuanOrderDetail = PintuanOrderDetail(),
    val payment: PintuanOrderPayment = PintuanOrderPayment(),
    @SerializedName("group_status") val groupStatus: String = "",
    val group: PintuanOrderGroup = PintuanOrderGroup(),
    @SerializedName("refund_status") val refundStatus: String = "",
    val refund: PintuanOrderRefund? = null,
) {
    /**
     * An exact, case-sensitive match: productType "group_node" gives true, while "GROUP_NODE" or
     * "" gives false.
     */
    val isGroupOrder: Boolean
        get() = productType == PRODUCT_TYPE_GROUP_NODE

    companion object {
        const val PAYMENT_STATUS_UNPAID = "unpaid"
        const val PRODUCT_TYPE_GROUP_NODE = "group_node"
    }
}

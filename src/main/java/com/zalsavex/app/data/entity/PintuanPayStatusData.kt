/*
 * Holds an order's payment, fulfillment, group and refund state, read by Gson from snake_case JSON
 * keys. It derives two flags from paymentStatus alone: one for paid, and one for a closed or
 * expired payment.
 */
package com.zalsavex.app.data.entity

import com.google.gson.annotations.SerializedName

data class PintuanPayStatusData(
    @SerializedName("order_id") val orderId: Long = 0,
    @SerializedName("product_type") val productType: String = "",
    @SerializedName("order_status") val orderStatus: String = "",
    @SerializedName("payment_status") val paymentStatus: String = "",
    @SerializedName("fulfillment_status") val fulfillmentStatus: String = "",
    @SerializedName("pay_amount") val payAmount: Double = 0.0,
    val gateway: String = "",
    @SerializedName("pay_scene") val payScene: String = "",
    @SerializedName("expire_at") val expireAt: Long = 0,
    @SerializedName("group_status") val groupStatus: String = "",
    val group: PintuanOrderGroup = PintuanOrderGroup(),
    @SerializedName("refund_status") val refundStatus: String = "",
    val refund: PintuanOrderRefund? = null
) {
    /**
     * The comparison ignores case, so "PAID" or "Paid" also counts as paid, while the default
     * empty status gives false.
     */
    val isPaid: Boolean get() = paymentStatus.equals(PAYMENT_STATUS_PAID, ignoreCase = true)
    /**
     * True only for closed or expired. Any other value, including the empty default, leaves both
     * this flag and isPaid false.
     */
    val isTerminalFailure: Boolean
        get() = paymentStatus.equals(PAYMENT_STATUS_CLOSED, ignoreCase = true) ||
            paymentStatus.equals(PAYMENT_STATUS_EXPIRED, ignoreCase = true)

    /**
     * The status strings are private, so checks against them go through isPaid and
     * isTerminalFailure.
     */
    companion object {
        private const val PAYMENT_STATUS_PAID = "paid"
        private const val PAYMENT_STATUS_CLOSED = "closed"
        private const val PAYMENT_STATUS_EXPIRED = "expired"
    }
}

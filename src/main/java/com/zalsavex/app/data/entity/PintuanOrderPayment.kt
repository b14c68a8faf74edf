/*
 * Holds one payment record that Gson parses from JSON, and maps snake_case keys onto camelCase
 * properties through SerializedName. Every parameter has a default, so Kotlin also generates a
 * no-argument constructor that Gson can use, and keys missing from the JSON keep 0, 0.0 or an
 * empty string.
 */
package com.zalsavex.app.data.entity

import com.google.gson.annotations.SerializedName

/**
 * The amount is held twice, as the Double payAmount and the Int gatewayAmountFen, and nothing here
 * converts between them or checks that they agree.
 */
data class PintuanOrderPayment(
    @SerializedName("invoice_id") val invoiceId: Long = 0L,
    @SerializedName("invoice_status") val invoiceStatus: String = "",
    @SerializedName("paylist_id") val paylistId: Long = 0L,
    @SerializedName("pay_scene") val payScene: String = "",
    val gateway: String = "",
    @SerializedName("gateway_code") val gatewayCode: String = "",
    @SerializedName("out_trade_no") val outTradeNo: String = "",
    @SerializedName("payment_status") val paymentStatus: String = "",
    @SerializedName("pay_status_code") val payStatusCode: Int = 0,
    @SerializedName("fulfillment_status") val fulfillmentStatus: String = "",
    @SerializedName("prepay_id") val prepayId: String = "",
    @SerializedName("pay_amount") val payAmount: Double = 0.0,
    @SerializedName("gateway_amount_fen") val gatewayAmountFen: Int = 0,
    @SerializedName("paid_at") val paidAt: Long = 0L,
    @SerializedName("updated_at") val updatedAt: Long = 0L,
    @SerializedName("product_type") val productType: String = ""
)

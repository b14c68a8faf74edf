/*
 * Holds one refund record that Gson parses, with SerializedName mapping snake_case keys onto these
 * properties.
 */
package com.zalsavex.app.data.entity

import com.google.gson.annotations.SerializedName

/**
 * Each default of 0 or an empty string stands in for a missing key, so a record without success_at
 * gives a successAt of 0L.
 */
data class PintuanOrderRefund(
    @SerializedName("refund_id") val refundId: Long = 0L,
    val status: String = "",
    @SerializedName("out_refund_no") val outRefundNo: String = "",
    @SerializedName("refund_amount_fen") val refundAmountFen: Int = 0,
    val reason: String = "",
    @SerializedName("created_at") val createdAt: Long = 0L,
    @SerializedName("success_at") val successAt: Long = 0L
)

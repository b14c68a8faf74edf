package com.zalsavex.app.data.entity

import com.google.gson.annotations.SerializedName

/**
 * 支付金额信息。
 */
data class PintuanAppPayAmount(
    @SerializedName("order_price")
    val orderPrice: Double = 0.0,
    /** 金额，单位：分 */
    @SerializedName("gateway_amount_fen")
    val gatewayAmountFen: Int = 0,
    val currency: String = "",
)

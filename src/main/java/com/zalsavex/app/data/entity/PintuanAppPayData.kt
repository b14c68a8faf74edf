/*
 * Holds the app-payment reply that Gson fills from snake_case JSON keys; because every parameter
 * has a default, keys missing from the JSON keep these values.
 */
package com.zalsavex.app.data.entity

import com.google.gson.annotations.SerializedName

/**
 * wechat and alipay stay null unless the reply carries those objects.
 */
data class PintuanAppPayData(
    @SerializedName("order_id") val orderId: Long = 0,
    @SerializedName("payment_id") val paymentId: Long = 0,
    @SerializedName("out_trade_no") val outTradeNo: String = "",
    val gateway: String = "",
    @SerializedName("pay_scene") val payScene: String = "",
    @SerializedName("expire_at") val expireAt: Long = 0,
    val amount: PintuanAppPayAmount = PintuanAppPayAmount(),
    val wechat: PintuanWeChatPayData? = null,
    val alipay: PintuanAlipayPayData? = null,
)

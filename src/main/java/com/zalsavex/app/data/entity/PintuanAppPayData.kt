package com.zalsavex.app.data.entity

import com.google.gson.annotations.SerializedName as JsonKey

/**
 * Fields missing from the JSON keep these defaults; wechat and alipay stay null unless sent.
 */
data class PintuanAppPayData(
    @JsonKey("order_id") val orderId: Long = 0,
    @JsonKey("payment_id") val paymentId: Long = 0,
    @JsonKey("out_trade_no") val outTradeNo: String = "",
    val gateway: String = "",
    @JsonKey("pay_scene") val payScene: String = "",
    @JsonKey("expire_at") val expireAt: Long = 0,
    val amount: PintuanAppPayAmount = PintuanAppPayAmount(),
    val wechat: PintuanWeChatPayData? = null,
    val alipay: PintuanAlipayPayData? = null,
)

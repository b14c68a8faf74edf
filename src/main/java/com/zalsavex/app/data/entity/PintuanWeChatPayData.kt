package com.zalsavex.app.data.entity

/** 微信支付 SDK 启动参数 */
data class PintuanWeChatPayData(
    val appid: String = "",
    val partnerid: String = "",
    val prepayid: String = "",
    val `package`: String = "",
    val noncestr: String = "",
    val timestamp: String = "",
    val sign: String = ""
)

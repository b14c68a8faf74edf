package com.zalsavex.app.data.entity

import com.google.gson.annotations.SerializedName

/**
 * 支付宝 SDK 支付参数。
 */
data class PintuanAlipayPayData(
    @SerializedName("order_string")
    val orderString: String = "",
)

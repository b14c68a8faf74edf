package com.zalsavex.app.data.entity

import unnamed.WeChatPayParams

/**
 * 创建订单结果。
 *
 * @property orderId orderId 字段。
 */
sealed class CreateOrderResult {

    /**
     * 微信支付需要的 SDK 参数。
     *
     * @property orderId orderId 字段。
     * @property params params 字段。
     */
    data class WeChat(override val orderId: Long, val params: WeChatPayParams) : CreateOrderResult()

    /**
     * 支付宝支付需要的 orderStr。
     *
     * @property orderId orderId 字段。
     * @property orderStr orderStr 字段。
     */
    data class Alipay(override val orderId: Long, val orderStr: String) : CreateOrderResult()

    /**
     * 订单id。
     */
    abstract val orderId: Long
}

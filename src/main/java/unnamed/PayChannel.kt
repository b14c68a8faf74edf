package unnamed

/**
 * Payment channel of an order. apiValue is the gateway name sent to order/app-pay; the enum name
 * is what OrderDetailActivity saves and restores.
 */
enum class PayChannel(val apiValue: String) {
    WECHAT("wechat"),
    ALIPAY("alipay"),
}

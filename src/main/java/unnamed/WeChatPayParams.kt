package unnamed

/**
 * Holds a signed payment parameter set, where only packageValue has a default and the rest come
 * from the caller.
 */
data class WeChatPayParams(
    val appId: String,
    val partnerId: String,
    val prepayId: String,
    val nonceStr: String,
    val timeStamp: String,
    val sign: String,
    val packageValue: String = "Sign=WXPay"
)

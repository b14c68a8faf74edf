/*
 * Starts an Alipay payment for the order string through a PayTask on the held activity and returns
 * payV2's result.
 */
package unnamed

import android.app.Activity
import com.alipay.sdk.app.PayTask

class AlipayPaymentContinuation(
    private val activity: Activity,
    private val orderStr: String
) {
    suspend operator fun invoke(): Any? {
        val alipay = PayTask(activity)
        return alipay.payV2(orderStr, true)
    }
}

/*
 * Fetches app payment parameters for the order while a loading dialog is shown, then passes them
 * to the WeChat or Alipay launcher. On failure it clears the state for that channel and shows a
 * toast.
 */
package unnamed

import com.blankj.utilcode.util.ToastUtils
import com.zalsavex.app.R
import com.zalsavex.app.data.entity.CreateOrderResult
import com.zalsavex.app.ui.orderdetail.OrderDetailActivity
import unnamed.PayChannel as PaymentChannel

internal suspend fun OrderDetailActivity.launchPayment(channel: PaymentChannel, weChatAttemptId: Long?): Unit {
        showLoadingDialog()
        paymentRepository.fetchAppPayParams(orderId, channel).also {
            hideLoadingDialog()
        }
            .onFailure { e ->
                if (channel == PaymentChannel.WECHAT && weChatAttemptId != null) {
                    // Closes the recorded WeChat attempt, because the payment will not be launched
                    // after the fetch failed.
                    payAttempts.finish(weChatAttemptId)
                }
                if (channel == PaymentChannel.ALIPAY) alipayInProgress = false
                // Uses the generic payment-failed string when the error carries no message.
                ToastUtils.showShort(e.message ?: getString(R.string.tv_pay_failed))
            }
            .onSuccess { payParams ->
                when (payParams) {
                    is CreateOrderResult.WeChat -> launchWeChatPay(payParams, checkNotNull(weChatAttemptId))
                    is CreateOrderResult.Alipay -> launchAlipayPay(payParams)
                }
            }
    }

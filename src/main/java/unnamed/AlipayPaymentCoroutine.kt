/*
 * Runs an Alipay payment for the order detail screen. It shows a loading dialog, calls
 * AlipayHelper.pay off the main thread, then routes on the returned resultStatus either to the
 * payment result screen or to the cancelled path. On a thrown failure it clears the pending order
 * id and the in-progress flag and shows a toast.
 */
package unnamed

import com.blankj.utilcode.util.ToastUtils
import com.zalsavex.app.R
import com.zalsavex.app.data.entity.CreateOrderResult
import com.zalsavex.app.ui.orderdetail.OrderDetailActivity
import kotlinx.coroutines.CancellationException

internal suspend fun OrderDetailActivity.payWithAlipay(alipay: CreateOrderResult.Alipay) {
        showLoadingDialog(getString(R.string.tv_pay_processing))
        runCatching {
            AlipayHelper.pay(
                activity = this@payWithAlipay,
                orderStr = alipay.orderStr
            )
        }.onSuccess { result ->
            hideLoadingDialog()
            // Statuses 9000, 8000 and 6004, and any status not listed, including a missing one,
            // open the result screen. Only 6001 takes the cancelled path.
            when (AlipayHelper.parseResultStatus(result)) {
                "9000",
                "8000",
                "6004" -> {
                    launchPaymentResult(PayChannel.ALIPAY)
                }
                "6001" -> {
                    finishAlipayPaymentCancelled()
                }
                else -> {
                    // Other statuses take the same path
                    launchPaymentResult(PayChannel.ALIPAY)
                }
            }
        }.onFailure { throwable ->
            hideLoadingDialog()
            // Rethrowing keeps cancellation working, because runCatching would otherwise swallow
            // it and reset state for a cancelled coroutine.
            if (throwable is CancellationException) throw throwable
            pendingOrderId = null
            alipayInProgress = false
            ToastUtils.showShort(throwable.message ?: getString(R.string.tv_pay_failed))
        }
    }

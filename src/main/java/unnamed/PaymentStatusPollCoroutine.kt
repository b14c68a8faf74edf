/*
 * Polls the payment repository for the order's status and puts the result screen into a paid,
 * failed or still-confirming state. The launcher runs the poll in the activity's lifecycle scope,
 * so the poll ends with the screen. Each round waits before it queries.
 */
@file:JvmName("PaymentStatusPollCoroutine")

package unnamed

import com.zalsavex.app.R
import com.zalsavex.app.ui.payment.PaymentResultActivity
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * 轮询支付状态（最多 30 次，间隔 2 秒）
 */
internal suspend fun PaymentResultActivity.pollPaymentStatus() {
    repeat(30) {
        delay(2000)
        // A failed query, which getOrNull turns into null, or a status that is neither paid nor
        // terminal, lets the loop go on to the next round.
        paymentRepository.queryPayStatus(orderId).getOrNull()?.let { status ->
            when {
                status.isPaid -> {
                    showSuccessState(status.payAmount)
                    return
                }
                status.isTerminalFailure -> {
                    showFailureState(getString(R.string.tv_pay_failed))
                    return
                }
            }
        }
    }
    // This is reached after about 60 seconds with no final answer, and it shows the confirming
    // text through the failure state.
    showFailureState(getString(R.string.tv_pay_confirming))
}

/** Starts the status poll in the screen's lifecycle scope; the screen keeps the job to cancel it. */
fun launchPaymentStatusPoll(activity: PaymentResultActivity): Job =
    activity.lifecycleScope.launch { activity.pollPaymentStatus() }

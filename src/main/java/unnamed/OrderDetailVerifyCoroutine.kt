/*
 * Waits 300 ms, then starts verifying the WeChat return only if the payment flow is still waiting
 * and the activity is alive.
 */
package unnamed

import com.zalsavex.app.ui.orderdetail.OrderDetailActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

/**
 * 等待 300ms 后，若页面仍有效且该次支付尝试可以开始校验，则调用 `verifyWeChatReturn(attempt.id)`。
 */
class OrderDetailVerifyCoroutine(
    private val activity: OrderDetailActivity,
    private val attempt: AttemptTracker.Attempt,
) {

    suspend operator fun invoke(scope: CoroutineScope) {
        delay(300L)
        // This checks the current attempt's phase, which may not be the attempt passed in.
        if (activity.payAttempts.current?.phase != PaymentPhase.WAITING_FOR_RETURN || activity.isFinishing || activity.isDestroyed) return
        // A false result from beginVerification ends the coroutine without verifying.
        if (!activity.payAttempts.beginVerification(attempt.id)) return
        activity.verifyWeChatReturn(attempt.id)
    }
}

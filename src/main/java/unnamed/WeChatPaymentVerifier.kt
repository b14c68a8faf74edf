/*
 * Verifies a WeChat payment attempt only if verification for its id can begin, showing a
 * querying-status toast first.
 */
package unnamed

import com.blankj.utilcode.util.ToastUtils
import com.zalsavex.app.R
import com.zalsavex.app.ui.orderdetail.OrderDetailActivity

private suspend fun OrderDetailActivity.verifyWeChatPayment(attempt: AttemptTracker.Attempt) {
        if (payAttempts.beginVerification(attempt.id)) {
            ToastUtils.showShort(getString(R.string.tv_pay_querying_status))
            verifyWeChatReturn(attempt.id)
        }
    }

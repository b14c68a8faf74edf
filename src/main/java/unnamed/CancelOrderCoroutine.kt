/*
 * Cancels the activity's order behind a loading dialog and toasts the outcome; on success it
 * returns RESULT_OK with the order id and finishes the activity.
 */
package unnamed

import android.app.Activity
import android.content.Intent
import com.blankj.utilcode.util.ToastUtils
import com.zalsavex.app.R
import com.zalsavex.app.ui.orderdetail.OrderDetailActivity

suspend fun cancelOrder(
    activity: OrderDetailActivity,
) {
    activity.showLoadingDialog()
    val result = activity.paymentRepository.cancelOrder(activity.orderId)
    // Hidden before the result is checked, so the dialog also closes on failure.
    activity.hideLoadingDialog()
    result.onFailure {
        ToastUtils.showShort(it.message ?: activity.getString(R.string.tv_pay_failed))
        return
    }
    ToastUtils.showShort(activity.getString(R.string.tv_order_cancel_success))
    activity.setResult(Activity.RESULT_OK, Intent().putExtra("extra_changed_order_id", activity.orderId))
    activity.finish()
}

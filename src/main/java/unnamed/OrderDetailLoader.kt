/*
 * Loads the order detail for the activity's order id, optionally behind a loading dialog. On
 * success it binds the order; on failure it shows the error in a toast and can finish the
 * activity.
 */
package unnamed

import com.blankj.utilcode.util.ToastUtils
import com.zalsavex.app.R
import com.zalsavex.app.ui.orderdetail.OrderDetailActivity

class OrderDetailLoader(
    private val showLoading: Boolean,
    private val activity: OrderDetailActivity,
    private val finishOnError: Boolean
) {
    suspend fun load() {
        if (showLoading) {
            activity.showLoadingDialog()
        }
        val result = activity.paymentRepository.fetchOrderDetail(activity.orderId)
        // The dialog is hidden before the result is handled, so it closes on both success and
        // failure.
        if (showLoading) {
            activity.hideLoadingDialog()
        }
        result.onFailure { error ->
            ToastUtils.showShort(
                error.message ?: activity.getString(R.string.tv_network_exception)
            )
            if (finishOnError) {
                activity.finish()
            }
        }.onSuccess { data ->
            activity.bindOrderDetail(data.order)
        }
    }
}

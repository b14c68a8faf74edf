package unnamed

import android.app.Activity
import android.content.Intent
import com.zalsavex.app.ui.orderdetail.OrderDetailActivity

/**
 * The expired-order dialog's return: the order screen closes and tells its caller (the purchase
 * record list) that this order changed, as a cancel does.
 */
class ExpiredDialogListener(private val activity: OrderDetailActivity) {
    fun onReturn() {
        if (activity.isFinishing || activity.isDestroyed) return
        activity.setResult(Activity.RESULT_OK, Intent().putExtra("extra_changed_order_id", activity.orderId))
        activity.finish()
    }
}

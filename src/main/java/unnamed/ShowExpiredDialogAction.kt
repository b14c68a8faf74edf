/*
 * Hides the bottom bar and the cancel-order view, then shows the expired dialog.
 */
package unnamed

import com.zalsavex.app.ui.orderdetail.OrderDetailActivity

class ShowExpiredDialogAction(private val activity: OrderDetailActivity) : () -> Unit {
    override fun invoke() {
        // isNavigating, once set, stops any later call from doing anything.
        if (activity.isNavigating || activity.isFinishing || activity.isDestroyed) return
        activity.isNavigating = true
        activity.binding.layoutBottom.gone()
        activity.binding.tvCancelOrder.gone()
        // The tag lookup keeps a second dialog from being added.
        if (activity.supportFragmentManager.findFragmentByTag("order_detail_expired_dialog") == null) {
            ExpiredDialogFragment(ExpiredDialogListener(activity)).show(activity.supportFragmentManager, "order_detail_expired_dialog")
        }
    }
}

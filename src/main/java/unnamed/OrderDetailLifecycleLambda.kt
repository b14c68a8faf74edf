package unnamed

import com.zalsavex.app.ui.orderdetail.OrderDetailActivity
import androidx.lifecycle.withStarted
import kotlinx.coroutines.CoroutineScope

class OrderDetailLifecycleLambda(private val activity: OrderDetailActivity) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Runs the dialog logic once the lifecycle is at least STARTED: at once when it already is,
        // otherwise after waiting for it. A destroyed lifecycle cancels instead.
        activity.lifecycle.withStarted { showExpiredDialogIfNeeded() }
    }

    /**
     * Same steps as ShowExpiredDialogAction. The isNavigating guard turns repeated calls into
     * no-ops.
     */
    private fun showExpiredDialogIfNeeded() {
        if (activity.isNavigating || activity.isFinishing || activity.isDestroyed) return
        activity.isNavigating = true
        activity.binding.layoutBottom.gone()
        activity.binding.tvCancelOrder.gone()
        if (activity.supportFragmentManager.findFragmentByTag("order_detail_expired_dialog") == null) {
            ExpiredDialogFragment(ExpiredDialogListener(activity)).show(activity.supportFragmentManager, "order_detail_expired_dialog")
        }
    }
}

package unnamed

import com.zalsavex.app.ui.orderdetail.OrderDetailActivity
import kotlin.coroutines.coroutineContext
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

class OrderDetailLifecycleLambda(private val activity: OrderDetailActivity) : suspend (y30) -> Unit {
    override suspend fun invoke(scope: y30) {
        val lifecycle = activity.lifecycle
        val dispatcher = zs1.a.g
        // Without a dispatch the lifecycle is checked inline. With one, observer registration is
        // posted to the dispatcher instead.
        val dispatchNeeded = dispatcher.m0(coroutineContext)
        if (!dispatchNeeded) {
            // A destroyed lifecycle throws kl1 rather than suspending.
            if (lifecycle.b() == el1.DESTROYED) {
                throw kl1()
            }
            // At STARTED or later the dialog logic runs now, without suspending.
            if (lifecycle.b() >= el1.STARTED) {
                showExpiredDialogIfNeeded()
                return
            }
        }
        val action = ShowExpiredDialogAction(activity)
        // Wait until the lifecycle reaches STARTED, then run the action
        suspendCoroutineUninterceptedOrReturn<Unit> { continuation ->
            val cont = ms<Unit>(1, me1.b(continuation))
            cont.v()
            val observer = f34(lifecycle, cont, action)
            if (dispatchNeeded) {
                dispatcher.k0(zj0.a, d34(lifecycle, observer, 0))
            } else {
                lifecycle.a(observer)
            }
            cont.x(e34(dispatcher, lifecycle, observer))
            cont.t()
        }
    }

    /**
     * Same steps as ShowExpiredDialogAction. The isNavigating guard turns repeated calls into
     * no-ops.
     */
    private fun showExpiredDialogIfNeeded() {
        if (activity.isNavigating || activity.isFinishing || activity.isDestroyed) return
        activity.isNavigating = true
        gone(activity.binding.layoutBottom)
        gone(activity.binding.tvCancelOrder)
        if (activity.supportFragmentManager.C("order_detail_expired_dialog") == null) {
            ExpiredDialogFragment(ExpiredDialogListener(activity)).show(activity.supportFragmentManager, "order_detail_expired_dialog")
        }
    }
}

/*
 * Runs collectOrderDetail while the activity is at least STARTED, restarting it on each return to
 * STARTED.
 */
package unnamed

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.zalsavex.app.ui.orderdetail.OrderDetailActivity

private suspend fun OrderDetailActivity.collectOrderDetailWhileStarted() {
    repeatOnLifecycle(Lifecycle.State.STARTED) {
        collectOrderDetail()
    }
}

/*
 * While the purchase record list is at least STARTED, passes each UI state from its view model to
 * renderState, restarting collection on each start.
 */
package unnamed

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.zalsavex.app.ui.purchaserecord.PurchaseRecordListActivity

internal suspend fun purchaseRecordCoroutine(
    activity: PurchaseRecordListActivity,
) {
    activity.repeatOnLifecycle(Lifecycle.State.STARTED) {
        activity.viewModel.uiState.collect { activity.renderState(it) }
    }
}

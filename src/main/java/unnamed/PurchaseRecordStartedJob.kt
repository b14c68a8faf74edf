package unnamed

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.zalsavex.app.ui.purchaserecord.PurchaseRecordListActivity

private suspend fun PurchaseRecordListActivity.purchaseRecordStartedJob() {
    // Collection stops below STARTED and begins again on the flow at the next start.
    repeatOnLifecycle(Lifecycle.State.STARTED) {
        purchaseRecordViewModel.eventFlow.collect { event ->
            when (event) {
                is PurchaseRecordViewModel.Event.Error -> {
                    toast(event.messageRes)
                }
            }
        }
    }
}

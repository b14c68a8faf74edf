package unnamed

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.zalsavex.app.ui.purchaserecord.PurchaseRecordListActivity

internal suspend fun PurchaseRecordListActivity.purchaseRecordStartedJob() {
    // Collection stops below STARTED and begins again on the flow at the next start; the view
    // model's effects (toasts) go to PurchaseRecordCollector.
    repeatOnLifecycle(Lifecycle.State.STARTED) {
        PurchaseEventsCollector(this@purchaseRecordStartedJob)
    }
}

package unnamed

import com.zalsavex.app.ui.purchaserecord.PurchaseRecordCollector
import com.zalsavex.app.ui.purchaserecord.PurchaseRecordListActivity
import kotlinx.coroutines.CoroutineScope

private suspend fun CoroutineScope.PurchaseEventsCollector(activity: PurchaseRecordListActivity) {
    // Suspends until the events flow completes, handing each event to PurchaseRecordCollector.
    activity.getViewModel().getEvents().collect(PurchaseRecordCollector)
}

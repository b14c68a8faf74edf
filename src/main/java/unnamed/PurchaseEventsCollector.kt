/*
 * Passes only the PurchaseRecordEffect events from the activity's view model to the shared
 * PurchaseRecordCollector instance. It suspends until that event flow completes or the caller is
 * cancelled.
 */
package unnamed

import com.zalsavex.app.ui.purchaserecord.PurchaseRecordCollector
import com.zalsavex.app.ui.purchaserecord.PurchaseRecordListActivity
import com.zalsavex.app.ui.purchaserecord.PurchaseRecordEffect
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.filterIsInstance

internal suspend fun CoroutineScope.PurchaseEventsCollector(activity: PurchaseRecordListActivity) {
    activity.viewModel.events.filterIsInstance<PurchaseRecordEffect>().collect(PurchaseRecordCollector.INSTANCE)
}

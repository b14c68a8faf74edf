/*
 * Forwards each event from the activity's view model events to a FeedBackEffectCollector bound to
 * that same activity.
 */
package unnamed

import com.zalsavex.app.ui.setting.FeedBackActivity
import com.zalsavex.app.ui.setting.FeedBackEffectCollector

class CollectEventsCoroutine(private val activity: FeedBackActivity) {
    suspend fun run() {
        activity.viewModel.events.collect(FeedBackEffectCollector(activity))
    }
}

package unnamed

import com.zalsavex.app.ui.log.DebugToolsActivity
import kotlinx.coroutines.flow.FlowCollector

/**
 * Shows the unread OOM-report count on the debug tools page: the badge carries the count and is
 * hidden while nothing is unread.
 */
class DebugUnreadCountCollector(private val activity: DebugToolsActivity) : FlowCollector<Int> {
    override suspend fun emit(value: Int) {
        val badge = activity.binding.oomBadge
        badge.text = value.toString()
        badge.visibleGone(value > 0)
    }
}

package unnamed

import com.zalsavex.app.ui.log.DebugToolsActivity
import kotlinx.coroutines.flow.FlowCollector

class UnreadCountCollector2(
    private val activity: DebugToolsActivity
) {
    suspend operator fun invoke(): Nothing {
        // collect suspends while the unread OOM-report count flow is active and passes each value
        // to the activity's collector.
        OomReportStore.unreadCount.collect(DebugUnreadCountCollector(activity))
    }
}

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

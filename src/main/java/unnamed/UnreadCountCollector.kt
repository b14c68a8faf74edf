package unnamed

import com.zalsavex.app.ui.log.DebugToolsActivity
import kotlinx.coroutines.flow.FlowCollector

class UnreadCountCollector(private val activity: DebugToolsActivity) {
    suspend operator fun invoke() {
        // Each unread crash-report count goes to UnreadCountRenderer. This suspends for as long as
        // collection runs.
        CrashReportStore.unreadCount.collect(UnreadCountRenderer(activity))
    }
}

/**
 * Shows the unread crash-report count on the debug tools page: the badge carries the count and is
 * hidden while nothing is unread.
 */
class UnreadCountRenderer(private val activity: DebugToolsActivity) : FlowCollector<Int> {
    override suspend fun emit(value: Int) {
        val badge = activity.binding.crashBadge
        badge.text = value.toString()
        badge.visibleGone(value > 0)
    }
}

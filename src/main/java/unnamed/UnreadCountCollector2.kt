package unnamed

import com.zalsavex.app.ui.log.DebugToolsActivity

class UnreadCountCollector2(
    private val activity: DebugToolsActivity
) {
    suspend operator fun invoke(): Nothing {
        // collect suspends while the unread OOM-report count flow is active and passes each value
        // to the activity's collector.
        OomReportStore.unreadCount.collect(DebugUnreadCountCollector(activity))
    }
}

package unnamed

import com.zalsavex.app.ui.log.DebugToolsActivity

class UnreadCountCollector2(
    private val activity: DebugToolsActivity
) {
    suspend operator fun invoke(): Any? {
        // collect suspends while the unread-count flow is active and passes each value to the
        // activity's collector.
        NotificationRealtimeCoordinator.unreadCount.collect(DebugUnreadCountCollector(activity))
    }
}

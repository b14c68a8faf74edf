package unnamed

import com.zalsavex.app.ui.log.DebugToolsActivity

class UnreadCountCollector(private val activity: DebugToolsActivity) {
    suspend operator fun invoke() {
        // Each unread crash-report count goes to UnreadCountRenderer. This suspends for as long as
        // collection runs.
        CrashReportStore.unreadCount.collect(UnreadCountRenderer(activity))
    }
}

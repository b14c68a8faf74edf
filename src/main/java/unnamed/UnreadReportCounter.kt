/*
 * Rescans the stored reports, publishes the list and counts its unread entries.
 */
package unnamed

internal class UnreadReportCounter {

    suspend fun refresh() {
        val reports = OomReportStore.scanReports()
        OomReportStore._reports.value = reports
        OomReportStore._unreadCount.value = reports.count { !it.isRead }
    }
}

/*
 * Rescans stored crash reports and republishes them with their unread count.
 */
package unnamed

internal fun refreshCrashReportCounts() {
    val reports = CrashReportStore.scanCrashReports()
    CrashReportStore._reports.value = reports
    CrashReportStore._unreadCount.value = reports.count { !it.isRead }
}

/*
 * Deletes the report's directory, removes every entry with its id, and recounts unread reports
 * from the remaining entries.
 */
package unnamed

internal suspend fun removeReportCoroutine(report: CrashReport) {
    report.directory.deleteRecursively()
    val updated = CrashReportStore._reports.value.filterNot { it.id == report.id }
    CrashReportStore._reports.value = updated
    CrashReportStore._unreadCount.value = updated.count { !it.isRead }
}

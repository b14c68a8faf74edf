package unnamed

internal suspend fun removeReportCoroutine(report: CrashReport) {
    // Files go first, then the list and unread count are recomputed.
    report.directory.deleteRecursively()
    val updated = _reports.value.filterNot { it.id == report.id }
    _reports.value = updated
    _unreadCount.value = updated.count { !it.isRead }
}

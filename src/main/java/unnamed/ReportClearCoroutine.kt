/*
 * Deletes the report's directory, removes it from the store by id, and recounts unread reports
 * from the list that remains.
 */
package unnamed

internal fun clearReport(report: OomReport) {
        FileUtils.delete(report.directory)
        val newList = OomReportStore._reports.value.filter { it.id != report.id }
        OomReportStore._reports.value = newList
        OomReportStore._unreadCount.value = newList.count { !it.isRead }
    }

package unnamed

internal class UnreadReportCounter {

    suspend fun refresh() {
        val reports = ReportRepository.scanReports()
        ReportRepository._reports.value = reports
        // The count comes from the same scan just published, so the two values match.
        ReportRepository._unreadCount.value = reports.count { !it.isRead }
    }
}

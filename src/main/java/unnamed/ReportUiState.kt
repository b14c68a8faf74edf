package unnamed

/** ReportViewModel's state: the reports it sends change nothing on screen. */
class ReportUiState

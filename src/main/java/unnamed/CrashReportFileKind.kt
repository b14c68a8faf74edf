package unnamed

/**
 * The files a crash report folder may hold, in the order the detail list shows them. The order
 * picks each row's icon (see ReportDetailActivity.FileAdapter).
 */
enum class CrashReportFileKind(val fileName: String) {
    GO_LOG("go.log"),
    CONFIGURATION("configuration.json"),
    METADATA("metadata.json"),
    STDERR("stderr.log"),
}

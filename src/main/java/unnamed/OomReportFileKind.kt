package unnamed

/**
 * The files an OOM report folder may hold, in list order. PROFILE has no content page.
 */
enum class OomReportFileKind(val fileName: String) {
    REPORT("oom_report.txt"),
    METADATA("metadata.json"),
    PROFILE("memory.pprof"),
}

package unnamed

/**
 * Which report folder a report screen reads; the name travels as the "type" extra.
 */
enum class ReportType {
    CRASH,
    OOM,
}

package unnamed

import java.io.File

/**
 * Pairs a report file on disk with its kind and display name.
 */
data class OOMReportFile(
    val kind: OOMReportKind,
    val displayName: String,
    val file: File,
)

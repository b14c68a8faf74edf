/*
 * Pairs a report file with its kind and the name shown for it.
 */
package unnamed

import java.io.File

data class OomReportFile(
    val kind: OomReportFileKind,
    val displayName: String,
    val file: File,
)

/*
 * Pairs a crash report file on disk with its kind and display name.
 */
package unnamed

import java.io.File

data class CrashReportFile(
    val kind: CrashReportFileKind,
    val displayName: String,
    val file: File,
)

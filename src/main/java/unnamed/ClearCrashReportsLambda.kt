/*
 * Deletes the crash_reports directory, then resets the report list and unread count.
 */
package unnamed

import java.io.File

suspend fun CrashReportStore.clearCrashReports() {
        File(workingDir, "crash_reports").deleteRecursively()
        _reports.value = emptyList()
        _unreadCount.value = 0
    }

/*
 * Deletes the oom_reports directory under the store's working directory, then empties the report
 * list and resets the unread count.
 */
package unnamed

import java.io.File

class ClearOomReports {
    suspend fun run() {
        val crashDir = File(OomReportStore.workingDir, "oom_reports")
        FileUtils.delete(crashDir)

        OomReportStore._reports.value = emptyList()
        OomReportStore._unreadCount.value = 0
    }
}

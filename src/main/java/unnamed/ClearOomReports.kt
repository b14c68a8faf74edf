package unnamed

import java.io.File

class ClearOomReports {
    suspend fun run() {
        val crashDir = File(OomReportManager.workingDir, "oom_reports")
        FileHelper.delete(crashDir)

        // Resets the in-memory list and unread count after the files are deleted.
        OomReportManager._reports.value = emptyList()
        OomReportManager._unreadCount.value = 0
    }
}

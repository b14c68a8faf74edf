package unnamed

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** The debug tools page's data: both report lists read again from disk, which its badges count. */
suspend fun refreshReportLists() = withContext(Dispatchers.IO) {
    CrashReportStore.refresh()
    UnreadReportCounter().refresh()
}

/** Deletes every crash report (files, then the list). */
suspend fun deleteAllCrashReports() = withContext(Dispatchers.IO) {
    CrashReportStore.reports.value.forEach { CrashReportStore.delete(it) }
}

/** Deletes every OOM report (the folder, then the list). */
suspend fun deleteAllOomReports() = withContext(Dispatchers.IO) { OomReportStore.clear() }

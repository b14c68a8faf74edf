package unnamed

import com.blankj.utilcode.util.Utils
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Crash reports that libbox writes under <working dir>/crash_reports, one folder a report named
 * by its time. A ".read" file in the folder marks it read.
 */
object CrashReportStore {
    val workingDir: File get() = ReportFolders.workingDir()

    @JvmField
    val _reports = MutableStateFlow<List<CrashReport>>(emptyList())
    val reports: StateFlow<List<CrashReport>> = _reports

    @JvmField
    val _unreadCount = MutableStateFlow(0)
    val unreadCount: StateFlow<Int> = _unreadCount

    fun scanCrashReports(): List<CrashReport> =
        ReportFolders.scan(File(workingDir, "crash_reports")) { id, date, dir, read -> CrashReport(id, date, dir, read) }

    fun refresh() = refreshCrashReportCounts()

    suspend fun delete(report: CrashReport) = removeReportCoroutine(report)

    fun availableFiles(report: CrashReport): List<CrashReportFile> =
        CrashReportFileKind.entries.map { CrashReportFile(it, it.fileName, File(report.directory, it.fileName)) }
            .filter { it.file.isFile }

    fun hasConfigFile(report: CrashReport): Boolean =
        File(report.directory, CrashReportFileKind.CONFIGURATION.fileName).isFile

    fun loadFileContent(file: CrashReportFile): String = file.file.readText()

    /** The report zipped into the cache (configuration.json only with includeConfig). */
    suspend fun createZipArchive(report: CrashReport, includeConfig: Boolean): File =
        kotlinx.coroutines.coroutineScope { zipCrashReport(report, includeConfig)(this) }

    fun markAsRead(report: CrashReport) {
        ReportFolders.markRead(report.directory)
        val updated = _reports.value.map { if (it.id == report.id) it.copy(isRead = true) else it }
        _reports.value = updated
        _unreadCount.value = updated.count { !it.isRead }
    }
}

/**
 * OOM reports under <working dir>/oom_reports, laid out as the crash reports are.
 */
object OomReportStore {
    val workingDir: File get() = ReportFolders.workingDir()

    @JvmField
    val _reports = MutableStateFlow<List<OomReport>>(emptyList())
    val reports: StateFlow<List<OomReport>> = _reports

    @JvmField
    val _unreadCount = MutableStateFlow(0)
    val unreadCount: StateFlow<Int> = _unreadCount

    fun scanReports(): List<OomReport> =
        ReportFolders.scan(File(workingDir, "oom_reports")) { id, date, dir, read -> OomReport(id, date, dir, read) }

    fun delete(report: OomReport) = clearReport(report)

    suspend fun clear() = ClearOomReports().run()

    fun availableFiles(report: OomReport): List<OomReportFile> =
        OomReportFileKind.entries.map { OomReportFile(it, it.fileName, File(report.directory, it.fileName)) }
            .filter { it.file.isFile }

    fun hasConfigFile(report: OomReport): Boolean = File(report.directory, "configuration.json").isFile

    fun loadFileContent(file: OomReportFile): String = file.file.readText()

    /** The report zipped into the cache (configuration.json only with includeConfig). */
    suspend fun createZipArchive(report: OomReport, includeConfig: Boolean): File =
        kotlinx.coroutines.coroutineScope { zipOomReport(report, includeConfig)(this) }

    fun markAsRead(report: OomReport) {
        ReportFolders.markRead(report.directory)
        val updated = _reports.value.map { if (it.id == report.id) it.copy(isRead = true) else it }
        _reports.value = updated
        _unreadCount.value = updated.count { !it.isRead }
    }
}

internal object ReportFolders {
    /** The working directory libbox is set up with: the app's external files directory. */
    fun workingDir(): File = Utils.getApp().getExternalFilesDir(null) ?: Utils.getApp().filesDir

    /** Report folders newest first; a folder name that is no report time falls back to its mtime. */
    fun <R> scan(parent: File, make: (String, Date, File, Boolean) -> R): List<R> {
        val format = SimpleDateFormat("yyyy-MM-dd'T'HH-mm-ss.SSS", Locale.ROOT)
        return (parent.listFiles() ?: emptyArray()).filter { it.isDirectory }
            .map { dir -> dir to (runCatching { format.parse(dir.name) }.getOrNull() ?: Date(dir.lastModified())) }
            .sortedByDescending { it.second }
            .map { (dir, date) -> make(dir.name, date, dir, File(dir, ".read").exists()) }
    }

    fun markRead(directory: File) {
        File(directory, ".read").createNewFile()
    }
}

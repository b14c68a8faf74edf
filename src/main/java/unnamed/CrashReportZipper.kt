package unnamed

import com.zalsavex.app.app.App
import io.nekohasekai.libbox.Libbox
import kotlinx.coroutines.CoroutineScope
import java.io.File

/**
 * This returns a suspend block, so nothing runs until it is invoked. It works on a copy, so the
 * deletions never touch the original report.
 */
internal fun zipCrashReport(
    report: CrashReport,
    includeConfig: Boolean,
): suspend CoroutineScope.() -> File = zipReportCopy("crash_reports", report.id, report.directory, includeConfig)

/** Zips a copy of a report's [directory] as [id].zip under the cache's [folder]. */
private fun zipReportCopy(
    folder: String,
    id: String,
    directory: File,
    includeConfig: Boolean,
): suspend CoroutineScope.() -> File = {
    val parentFile = File(App.application.cacheDir, folder)
    parentFile.mkdirs()
    val file = File(parentFile, "$id.zip")
    file.delete()
    val file2 = File(parentFile, id)
    file2.deleteRecursively()
    file2.mkdirs()
    directory.copyRecursively(file2, overwrite = true)
    File(file2, ".read").delete()
    if (!includeConfig) {
        File(file2, "configuration.json").delete()
    }
    Libbox.createZipArchive(file2.path, file.path, false)
    file
}

/** The same for an OOM report, zipped under the cache's oom_reports. */
internal fun zipOomReport(
    report: OomReport,
    includeConfig: Boolean,
): suspend CoroutineScope.() -> File = zipReportCopy("oom_reports", report.id, report.directory, includeConfig)

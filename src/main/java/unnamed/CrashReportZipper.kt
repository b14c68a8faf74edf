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
): suspend CoroutineScope.() -> File = {
    val parentFile = File(App.application.cacheDir, "crash_reports")
    parentFile.mkdirs()
    val file = File(parentFile, "${report.id}.zip")
    file.delete()
    val file2 = File(parentFile, report.id)
    ReportFiles.resetDirectory(file2)
    ReportFiles.copyTree(report.directory, file2)
    File(file2, ".read").delete()
    if (!includeConfig) {
        File(file2, "configuration.json").delete()
    }
    Libbox.createZipArchive(file2.path, file.path, false)
    file
}

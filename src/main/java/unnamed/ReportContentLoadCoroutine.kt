/*
 * A suspending loader fills ReportContentActivity from one stored report. It first picks the mode:
 * metadata mode when isMetadata is set, otherwise file mode when fileKind is non-null. It then
 * finds the report by reportId in CrashReportStore for CRASH, and in OomReportStore for every
 * other type. It builds either metadata pairs or a display-name/content pair. The store lookups
 * and file reads run in the caller's context, and only the final UI call switches to
 * Dispatchers.Main.
 */
package unnamed

import com.zalsavex.app.ui.log.ReportContentActivity
import com.zalsavex.app.ui.log.updateMetadata
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Looks up the crash or OOM report shown by [ReportContentActivity] and hands either its
 * metadata or the selected file's content to the main dispatcher.
 */
class ReportContentLoadCoroutine(private val activity: ReportContentActivity) {

    suspend operator fun invoke() {
        // Metadata mode wins over file mode; with neither metadata mode nor a file kind set,
        // nothing is posted.
        if (activity.isMetadata) {
            // If no report has this id, an empty list is still posted, so the activity is updated
            // with no rows rather than left waiting.
            val meta: List<Pair<String, String>> = when (activity.reportType) {
                ReportType.CRASH -> {
                    val r = CrashReportStore.reports.value
                        .firstOrNull { it.id == activity.reportId }
                    @Suppress("UNCHECKED_CAST")
                    if (r != null) ReportContentActivity.`_access$loadCrashMetadata`(activity, r) as List<Pair<String, String>> else emptyList()
                }
                else -> {
                    val r = OomReportStore.reports.value
                        .firstOrNull { it.id == activity.reportId }
                    @Suppress("UNCHECKED_CAST")
                    if (r != null) ReportContentActivity.`_access$loadOomMetadata`(activity, r) as List<Pair<String, String>> else emptyList()
                }
            }
            withContext(Dispatchers.Main) { activity.updateMetadata(meta) }
        } else if (activity.fileKind != null) {
            val result: Pair<String, String>? = when (activity.reportType) {
                ReportType.CRASH -> {
                    val r = CrashReportStore.reports.value
                        .firstOrNull { it.id == activity.reportId }
                    // An unknown kind name makes valueOf throw. runCatching turns that into null,
                    // so a bad name yields a null result instead of a crash.
                    val kind = runCatching { CrashReportFileKind.valueOf(activity.fileKind!!) }.getOrNull()
                    if (r != null && kind != null) {
                        // Only the first available file of the chosen kind is used. With no such
                        // file, the result is null.
                        val file = CrashReportStore.availableFiles(r).firstOrNull { it.kind == kind }
                        if (file != null) Pair(file.displayName, CrashReportStore.loadFileContent(file)) else null
                    } else {
                        null
                    }
                }

                else -> {
                    val r = OomReportStore.reports.value
                        .firstOrNull { it.id == activity.reportId }
                    val kind = runCatching { OomReportFileKind.valueOf(activity.fileKind!!) }.getOrNull()
                    if (r != null && kind != null) {
                        val file = OomReportStore.availableFiles(r).firstOrNull { it.kind == kind }
                        // The file content is read here, before the switch to the main dispatcher,
                        // so the read does not run on Main.
                        if (file != null) Pair(file.displayName, OomReportStore.loadFileContent(file)) else null
                    } else {
                        null
                    }
                }
            }
            // The result is null whenever the report, the kind or the file is missing, and
            // renderReportContent receives that null.
            withContext(Dispatchers.Main) { activity.renderReportContent(result) }
        }
    }
}

/** Loads what ReportContentActivity shows (see ReportContentLoadCoroutine). */
internal suspend fun loadReportContent(activity: ReportContentActivity) = ReportContentLoadCoroutine(activity)()

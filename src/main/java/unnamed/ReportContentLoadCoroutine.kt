package unnamed

import com.zalsavex.app.ui.log.ReportContentActivity
import com.zalsavex.app.ui.log.ReportContentMetadataUpdater
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

/**
 * Looks up the crash or OOM report shown by [ReportContentActivity] and hands either its
 * metadata or the selected file's content to the main dispatcher.
 */
class ReportContentLoadCoroutine(
    @JvmField val `this$0`: ReportContentActivity,
    completion: b30?
) : pf3(2, completion), sw0 {
    private var `L$0`: Any? = null
    @JvmField var `L$1`: Any? = null
    @JvmField var label = 0

    override fun create(value: Any?, completion: b30): b30 {
        val coroutine = ReportContentLoadCoroutine(`this$0`, completion)
        coroutine.`L$0` = value
        return coroutine
    }

    fun invoke(scope: y30, completion: b30): Any? =
        (create(scope, completion) as ReportContentLoadCoroutine).invokeSuspend(Unit)

    /**
     * Label 0 does the lookup and posts one UI job; labels 1 and 2 mean that job finished, so
     * resuming only checks the result.
     */
    override fun invokeSuspend(o: Any?): Any? {
        when (label) {
            0 -> {
                i8.F(o)
                val activity = `this$0`
                // Metadata mode wins over file mode; with neither metadata mode nor a file kind
                // set, nothing is posted and Unit is returned.
                if (activity.isMetadata) {
                    val meta = when (activity.reportType) {
                        ReportType.CRASH -> {
                            val r = CrashReportStore.reports.value
                                .firstOrNull { it.id == activity.reportId }
                            // An id missing from the current report list gives empty metadata, so
                            // the updater still runs instead of failing.
                            if (r != null) ReportContentActivity.`_access$loadCrashMetadata`(activity, r) else emptyList()
                        }
                        else -> {
                            val r = OomReportStore.reports.value
                                .firstOrNull { it.id == activity.reportId }
                            if (r != null) ReportContentActivity.`_access$loadOomMetadata`(activity, r) else emptyList()
                        }
                    }
                    val updater = ReportContentMetadataUpdater(activity, meta, null)
                    // Slots are cleared before suspending so the suspended frame keeps no
                    // references.
                    `L$0` = null
                    `L$1` = null
                    // Set before the call so that a resume goes to the branch that only checks the
                    // result.
                    label = 1
                    if (vf2.M(zs1.a, updater, this) === COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                } else if (activity.fileKind != null) {
                    val result: uh2? = when (activity.reportType) {
                        ReportType.CRASH -> {
                            val r = CrashReportStore.reports.value
                                .firstOrNull { it.id == activity.reportId }
                            // An unknown fileKind name makes valueOf throw; runCatching turns that
                            // into null, so the render job gets a null result instead of a crash.
                            val kind = runCatching { CrashReportFileKind.valueOf(activity.fileKind!!) }.getOrNull()
                            if (r != null && kind != null) {
                                // Only the first available file of the requested kind is loaded.
                                val file = CrashReportStore.availableFiles(r).firstOrNull { it.kind == kind }
                                if (file != null) {
                                    val displayName = file.displayName
                                    uh2(displayName, CrashReportStore.loadFileContent(file))
                                } else {
                                    null
                                }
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
                                if (file != null) {
                                    val displayName = file.displayName
                                    uh2(displayName, OomReportStore.loadFileContent(file))
                                } else {
                                    null
                                }
                            } else {
                                null
                            }
                        }
                    }
                    // A null result is still passed on, so the activity renders something for
                    // every lookup outcome.
                    val renderJob = ReportContentRenderJob(result, activity, null)
                    `L$0` = null
                    `L$1` = null
                    label = 2
                    if (vf2.M(zs1.a, renderJob, this) === COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                }
            }
            1, 2 -> i8.F(o)
            else -> {
                // Any label other than 0, 1 or 2 is an invalid resume, and null is returned.
                vr.j("call to 'resume' before 'invoke' with coroutine")
                return null
            }
        }
        return Unit
    }

    override fun invoke(o: Any?, o1: Any?): Any? = invoke(o as y30, o1 as b30)
}

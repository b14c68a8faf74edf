package com.zalsavex.app.ui.log

import java.text.DateFormat
import unnamed.CrashReport
import unnamed.CrashReportFile

class ReportDetailBinder(
    private val activity: ReportDetailActivity,
    private val report: CrashReport,
    private val files: List<CrashReportFile>
) {
    suspend operator fun invoke() {
        // Medium date with short time, formatted in the device's default locale, shown as the
        // toolbar title.
        activity.binding.toolbar.title = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.SHORT).format(report.date)
        activity.fileAdapter.submitList(files)
        // The share and delete entries follow the files, as the report lists' menus do.
        activity.invalidateOptionsMenu()
    }
}

package com.zalsavex.app.ui.log

import java.text.DateFormat
import unnamed.OomReport
import unnamed.OomReportFile

class ReportDetailLegacyBinder(
    private val activity: ReportDetailActivity,
    private val report: OomReport,
    private val files: List<OomReportFile>
) {
    suspend operator fun invoke() {
        // Same title format as ReportDetailBinder: medium date, short time, default locale.
        activity.binding.toolbar.title = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.SHORT).format(report.date)
        activity.fileAdapter.submitList(files)
        // The share and delete entries follow the files, as the report lists' menus do.
        activity.invalidateOptionsMenu()
    }
}

/*
 * Shows a new crash report list and rebuilds the options menu.
 */
package com.zalsavex.app.ui.log

import unnamed.CrashReport

fun CrashReportActivity.updateCrashReports(
    list: List<CrashReport>
) {
    reportAdapter.submitList(list)
    invalidateOptionsMenu()
}

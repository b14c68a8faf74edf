/*
 * Shows a new OOM report list and rebuilds the options menu.
 */
package com.zalsavex.app.ui.log

import unnamed.OomReport

fun OomReportActivity.updateOomReports(
    list: List<OomReport>
) {
    adapter.submitList(list)
    invalidateOptionsMenu()
}

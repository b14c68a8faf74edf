/*
 * Handles the clear-filter button. Once acceptClick on the target view allows the click, it resets
 * the activity's log level filter to LogLevel.Default.
 */
package com.zalsavex.app.ui.log

import android.view.View
import unnamed.LogLevel
import unnamed.acceptClick

class ClearFilterClickListener(
    private val targetView: View,
    private val intervalMillis: Long,
    private val activity: LogActivity
) : View.OnClickListener {

    override fun onClick(v: View) {
        if (!targetView.acceptClick(intervalMillis)) return
        activity.viewModel.setLogLevel(LogLevel.Default)
    }
}

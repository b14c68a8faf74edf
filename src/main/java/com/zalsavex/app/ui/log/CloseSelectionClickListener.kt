/*
 * Handles the close-selection button. When acceptClick on the target view allows the click, it
 * asks the view model to clear the current selection.
 */
package com.zalsavex.app.ui.log

import android.view.View
import unnamed.acceptClick

class CloseSelectionClickListener(
    private val targetView: View,
    private val intervalMillis: Long,
    private val activity: LogActivity
) : View.OnClickListener {

    override fun onClick(v: View) {
        if (!targetView.acceptClick(intervalMillis)) return
        activity.viewModel.clearSelection()
    }
}

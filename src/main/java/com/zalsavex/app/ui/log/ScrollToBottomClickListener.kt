/*
 * Handles the scroll-to-bottom button. When acceptClick on the target view allows the click, it
 * forwards the request to the view model's scrollToBottom.
 */
package com.zalsavex.app.ui.log

import android.view.View
import unnamed.acceptClick

class ScrollToBottomClickListener(
    private val targetView: View,
    private val intervalMillis: Long,
    private val activity: LogActivity
) : View.OnClickListener {

    override fun onClick(v: View) {
        if (!targetView.acceptClick(intervalMillis)) return
        activity.viewModel.scrollToBottom()
    }
}

/*
 * Copies the selected log lines to the clipboard, labelled with the log title string, when
 * acceptClick allows the click. It then shows a toast and clears the selection.
 */
package com.zalsavex.app.ui.log

import android.content.ClipData
import android.view.View
import com.blankj.utilcode.util.ToastUtils
import com.zalsavex.app.R
import com.zalsavex.app.app.App
import unnamed.acceptClick

class CopySelectionClickListener(
    private val targetView: View,
    private val intervalMillis: Long,
    private val activity: LogActivity
) : View.OnClickListener {

    override fun onClick(v: View) {
        if (!targetView.acceptClick(intervalMillis)) return
        val selectedText = activity.viewModel.getSelectedLogsText()
        // Empty selected text does nothing: there is no clip and no toast, and the selection stays
        // as it is.
        if (selectedText.isNotEmpty()) {
            val clipData = ClipData.newPlainText(activity.getString(R.string.title_log), selectedText)
            App.application.getSystemService(android.content.ClipboardManager::class.java)!!.setPrimaryClip(clipData)
            ToastUtils.showShort(R.string.copied_to_clipboard)
            activity.viewModel.clearSelection()
        }
    }
}

package unnamed

import android.net.Uri
import android.view.View
import androidx.activity.result.ActivityResultCallback
import com.blankj.utilcode.util.ToastUtils
import com.zalsavex.app.R
import com.zalsavex.app.ui.log.LogActivity

/**
 * LogActivity's callbacks: the save-file result (writes every shown log line to the picked
 * document), and row taps: a tap toggles the row while selecting, a long tap starts selecting with
 * that row.
 */
class LogActivityCallback(private val activity: LogActivity) :
    ActivityResultCallback<Uri?>, ItemClickListener, ItemLongClickListener {

    override fun onActivityResult(result: Uri?) {
        // Cancelling the picker gives null: nothing is written.
        val uri = result ?: return
        try {
            val text = activity.viewModel.getAllLogsText()
            activity.contentResolver.openOutputStream(uri)?.use { it.write(text.toByteArray()) }
                ?: throw java.io.IOException(uri.toString())
            ToastUtils.showShort(R.string.logs_saved_to_file)
        } catch (e: Exception) {
            ToastUtils.showShort(activity.getString(R.string.failed_save_logs, e.message))
        }
    }

    override fun onItemClick(adapter: ListAdapterKt<*, *>, view: View, position: Int) {
        if (activity.viewModel.uiState.value.isSelectionMode) {
            activity.viewModel.toggleLogSelection(position)
        }
    }

    override fun onItemLongClick(adapter: ListAdapterKt<*, *>, view: View, position: Int): Boolean {
        if (!activity.viewModel.uiState.value.isSelectionMode) {
            activity.viewModel.toggleSelectionMode()
            activity.viewModel.toggleLogSelection(position)
        }
        return true
    }
}

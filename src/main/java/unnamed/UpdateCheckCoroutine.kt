package unnamed

import com.zalsavex.app.ui.MainActivity
import com.zalsavex.app.vendor.UpdateManager
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/** MainActivity's update check on a return from the background, launched on the IO dispatcher. */
class UpdateCheckCoroutine(private val activity: MainActivity) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = activity.updateCheckCoroutine(scope)
}

suspend fun MainActivity.updateCheckCoroutine(scope: CoroutineScope) {
    try {
        val update = UpdateManager.checkUpdateAsync()
        AppUpdateState.update = update
        // The result is stored even when the dialog is not shown.
        if (update != null && MainActivity.`_access$shouldShowAutoUpdateDialog`(this, update)) {
            // The dialog is shown on the main dispatcher because it touches UI.
            scope.launch(Dispatchers.Main) { ShowUpdateDialogAction(this@updateCheckCoroutine, update) }
        }
    } catch (e: Exception) {
        if (e is CancellationException) throw e
        // A failed check clears any previously known update.
        AppUpdateState.update = null
    }
}

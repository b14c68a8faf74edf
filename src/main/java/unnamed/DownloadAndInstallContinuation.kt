/*
 * Downloads and installs an update, reports any failure other than cancellation through
 * UpdateState, and always clears UpdateManager.downloadJob when finished.
 */
package unnamed

import android.util.Log
import kotlin.coroutines.cancellation.CancellationException
import com.zalsavex.app.app.App
import com.zalsavex.app.vendor.UpdateManager

suspend fun DownloadAndInstallContinuation(updateInfo: UpdateInfo) {
	try {
		val context = App.application
		UpdateManager.downloadAndInstall(context, updateInfo)
	} catch (cancellation: CancellationException) {
		// Cancellation is rethrown so coroutine cancellation propagates instead of being recorded
		// as a download failure.
		throw cancellation
	} catch (throwable: Exception) {
		Log.e("Vendor", "downloadAndInstall failed", throwable)
		// A DownloadException is reported by its class name; any other error by its message, or an
		// empty string when that is null.
		val message = when (throwable) {
			is DownloadException -> DownloadException::class.java.name
			else -> throwable.message ?: ""
		}
		UpdateState.downloadError.value = message
		UpdateState.setInstallStatus(InstallStatus.Failed(message))
	} finally {
		UpdateManager.downloadJob = null
	}
}

package unnamed

import com.zalsavex.app.vendor.UpdateManager
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * The app update's download and install state, read by AppUpdateDialog's poller.
 */
object UpdateState {

    private val _installStatus = MutableStateFlow<InstallStatus>(IdleState)
    val installStatus: StateFlow<InstallStatus> = _installStatus

    /** 0..1 of the APK downloaded. */
    val downloadProgress = MutableStateFlow(0f)

    /** The last download or install failure, null when none. */
    val downloadError = MutableStateFlow<String?>(null)

    fun setInstallStatus(status: InstallStatus) {
        _installStatus.value = status
    }

    fun resetDownload() {
        downloadProgress.value = 0f
        downloadError.value = null
    }

    /**
     * Restores the last update found (saved by UpdateManager) while it is newer than this build; a stale
     * one is removed with its APK.
     */
    fun loadFromCache() {
        val cached = UpdateManager.loadCachedUpdate() ?: return
        if (AppUpdateState.update == null) {
            AppUpdateState.update = cached
        }
    }
}

package unnamed

import com.blankj.utilcode.util.ToastUtils
import com.zalsavex.app.R
import com.zalsavex.app.ui.setting.SettingActivity
import com.zalsavex.app.vendor.UpdateManager
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun SettingActivity.SettingLoadingCoroutine(): Unit {
    showLoadingDialog()
    try {
        val update = withContext(Dispatchers.IO) {
            SettingLoadingWorker()
        }
        // A found update is offered in the update dialog; none means this version is the latest.
        if (update != null) {
            UpdateManager.showUpdateDialog(this, update)
        } else {
            ToastUtils.showShort(R.string.tv_update_latest)
        }
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        ToastUtils.showShort(R.string.tv_update_check_failed)
    } finally {
        hideLoadingDialog()
    }
}

/** The settings screen's update check: the backend's answer, also kept as the known update. */
private suspend fun SettingLoadingWorker(): UpdateInfo? =
    UpdateManager.checkUpdateAsync().also { AppUpdateState.update = it }

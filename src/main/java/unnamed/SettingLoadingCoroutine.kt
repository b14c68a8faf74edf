package unnamed

import com.zalsavex.app.ui.setting.SettingActivity
import kotlinx.coroutines.withContext

internal suspend fun SettingActivity.SettingLoadingCoroutine(): Unit {
    showLoadingDialog()
    try {
        withContext(IoDispatcher) {
            SettingLoadingWorker()
        }
    } finally {
        hideLoadingDialog()
    }
}

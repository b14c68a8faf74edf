/*
 * Clears the settings screen's cache on the IO dispatcher, then shows a success toast.
 */
package unnamed

import com.blankj.utilcode.util.ToastUtils
import com.zalsavex.app.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import com.zalsavex.app.ui.setting.GeneralSettingsActivity

internal suspend fun GeneralSettingsActivity.clearCache() {
    try {
        withContext(Dispatchers.IO) { clearCache(this@clearCache, getGameRepository()) }
        ToastUtils.showShort(getString(R.string.tv_clear_cache_success))
    } finally {
        hideLoadingDialog()
        loadData()
    }
}

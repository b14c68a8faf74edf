package unnamed

import com.blankj.utilcode.util.ToastUtils
import com.zalsavex.app.R
import com.zalsavex.app.ui.setting.GeneralSettingsActivity

private suspend fun GeneralSettingsActivity.clearCache() {
    try {
        CacheCleaner.clear(this, gameRepository)
        ToastUtils.showShort(getString(R.string.tv_clear_cache_success))
    } finally {
        hideLoadingDialog()
        loadCacheSize()
    }
}

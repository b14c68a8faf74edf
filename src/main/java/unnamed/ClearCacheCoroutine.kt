package unnamed

import com.blankj.utilcode.util.ToastUtils
import com.zalsavex.app.R

private suspend fun MeFragment.ClearCacheCoroutine() {
    showLoadingDialog()
    try {
        CacheManager.clear(requireContext(), getGameRepository())
        ToastUtils.showShort(this.getString(R.string.tv_clear_cache_success))
    } catch (error: Exception) {
        ToastUtils.showShort(this.getString(R.string.me_clear_cache_failed))
    } finally {
        hideLoadingDialog()
        refreshLocalProfile()
    }
}

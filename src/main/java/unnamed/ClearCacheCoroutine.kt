/*
 * Clears the cache on the IO dispatcher behind a loading dialog and toasts success or failure. In
 * every outcome it then hides the dialog and refreshes the local profile.
 */
package unnamed

import com.blankj.utilcode.util.ToastUtils
import com.zalsavex.app.R
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun MeFragment.ClearCacheCoroutine() {
    showLoadingDialog()
    try {
        withContext(Dispatchers.IO) { clearCache(requireContext(), gameRepository) }
        ToastUtils.showShort(this.getString(R.string.tv_clear_cache_success))
    } catch (error: Exception) {
        // Rethrowing cancellation lets the coroutine stop instead of showing the failure toast.
        if (error is CancellationException) throw error
        ToastUtils.showShort(this.getString(R.string.me_clear_cache_failed))
    } finally {
        hideLoadingDialog()
        refreshLocalProfile()
    }
}

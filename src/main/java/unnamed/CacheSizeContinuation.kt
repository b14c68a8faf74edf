/*
 * Computes the cache size on the calling dispatcher, formats the byte count as a readable size,
 * and shows it on the main thread.
 */
package unnamed

import android.text.format.Formatter

import com.zalsavex.app.ui.setting.GeneralSettingsActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

//缓存大小计算
internal suspend fun GeneralSettingsActivity.CacheSizeContinuation() {
    val size = CacheManager.INSTANCE.calculateCacheSize(this)
    val formatted = Formatter.formatFileSize(this, size)
    withContext(Dispatchers.Main) {
        binding.tvCacheSize.text = formatted
    }
}

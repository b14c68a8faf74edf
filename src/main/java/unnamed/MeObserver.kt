/*
 * Fills the Me tab's acceleration-mode and cache-size labels; refresh() can be called again to
 * update both.
 */
package unnamed

import android.text.format.Formatter
import androidx.lifecycle.lifecycleScope
import com.zalsavex.app.R
import com.zalsavex.app.databinding.FragmentMeBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/** Keeps the Me tab's cache-size and acceleration-mode labels current: refresh() measures the caches again. */
class MeObserver(private val fragment: MeFragment, private val binding: FragmentMeBinding) {
    fun refresh() {
        // A fragment that is not attached has no context, so nothing is updated.
        val context = fragment.context ?: return
        binding.tvAccelerationMode.setText(
            when (AppPrefs.getAccelerationMode()) {
                AccelerationMode.SMART_MATCH -> R.string.acceleration_mode_smart_match
                AccelerationMode.STABILITY_FIRST -> R.string.acceleration_mode_stability_first
                AccelerationMode.ESPORTS -> R.string.acceleration_mode_esports
                // With no mode saved, the generic label is shown.
                null -> R.string.acceleration_mode
            }
        )
        // The cache is measured on Dispatchers.IO, and the label is then set on the main thread;
        // the view lifecycle's scope cancels this once the view is destroyed.
        fragment.viewLifecycleOwner.lifecycleScope.launch {
            val size = withContext(Dispatchers.IO) { CacheManager.INSTANCE.calculateCacheSize(context) }
            binding.tvCacheSize.text = Formatter.formatFileSize(context, size)
        }
    }
}

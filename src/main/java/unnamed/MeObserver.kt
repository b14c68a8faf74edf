package unnamed

import android.text.format.Formatter
import androidx.lifecycle.lifecycleScope
import com.zalsavex.app.databinding.FragmentMeBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/** Keeps the Me tab's cache-size label current: refresh() measures the caches again. */
class MeObserver(private val fragment: MeFragment, private val binding: FragmentMeBinding) {
    fun refresh() {
        val context = fragment.context ?: return
        fragment.viewLifecycleOwner.lifecycleScope.launch {
            val size = withContext(Dispatchers.IO) { CacheManager.INSTANCE.calculateCacheSize(context) }
            binding.tvCacheSize.text = Formatter.formatFileSize(context, size)
        }
    }
}

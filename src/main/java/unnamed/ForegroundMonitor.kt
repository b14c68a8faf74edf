/*
 * Holds the process's foreground state in a StateFlow. The object registers itself with the
 * process lifecycle on first use; then onStart sets the flow to true and onStop sets it to false.
 * If registration throws, a warning is logged and the flow stays false.
 */
package unnamed

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/** Whether the app's process is in the foreground (started), from the process lifecycle. */
object ForegroundMonitor : DefaultLifecycleObserver {
    private val _isForeground = MutableStateFlow(false)
    val isForeground: StateFlow<Boolean> = _isForeground.asStateFlow()

    init {
        runCatching { ProcessLifecycleOwner.get().lifecycle.addObserver(this) }
            .onFailure { AppLog.logW("[Foreground] process lifecycle unavailable", it) }
    }

    override fun onStart(owner: LifecycleOwner) {
        _isForeground.value = true
    }

    override fun onStop(owner: LifecycleOwner) {
        _isForeground.value = false
    }
}

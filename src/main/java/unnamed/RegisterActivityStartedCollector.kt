/*
 * Collects the activity's UI state only while it is at least STARTED, since repeatOnLifecycle
 * cancels collection below that state and restarts it on return.
 */
package unnamed

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.zalsavex.app.ui.login.RegisterActivity
import kotlinx.coroutines.CoroutineScope

/**
 * RegisterActivity 生命周期：仅 STARTED 状态收集
 */
class RegisterActivityStartedCollector(
    private val activity: RegisterActivity,
) {
    suspend operator fun invoke(scope: CoroutineScope): Unit {
        activity.repeatOnLifecycle(Lifecycle.State.STARTED) {
            activity.collectUiState()
        }
    }
}

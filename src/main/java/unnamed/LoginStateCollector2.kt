/*
 * Collects the login view model's UI state into a LoginStateCollector while the activity is at
 * least STARTED, restarting whenever it returns there.
 */
package unnamed

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.zalsavex.app.ui.login.LoginActivity

/** 在界面至少处于 STARTED 状态时重复执行收集。 */
internal suspend fun LoginActivity.collectLoginStateWhileStarted() {
    repeatOnLifecycle(Lifecycle.State.STARTED) {
        LoginActivity.`_access$getViewModel`(this@collectLoginStateWhileStarted).uiState.collect(LoginStateCollector(this@collectLoginStateWhileStarted))
    }
}

/*
 * While the login activity is at least started, runs LoginEventCollector, restarting it each time
 * it starts again.
 */
package unnamed

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.zalsavex.app.ui.login.LoginActivity

internal suspend fun LoginUiCollector(activity: LoginActivity) {
    activity.repeatOnLifecycle(Lifecycle.State.STARTED) {
        LoginEventCollector(activity)()
    }
}

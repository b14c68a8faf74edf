/*
 * Each time the activity reaches STARTED, runs ObserveRegisterEvents for it, and cancels that work
 * whenever the activity drops below STARTED.
 */
package unnamed

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.zalsavex.app.ui.login.RegisterActivity

internal suspend fun RegisterActivity.registerLifecycleCoroutine() {
    repeatOnLifecycle(Lifecycle.State.STARTED){
        ObserveRegisterEvents(this@registerLifecycleCoroutine)
    }
}

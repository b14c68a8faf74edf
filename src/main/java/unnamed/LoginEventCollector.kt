/*
 * Collects the login view model's events into a LoginStateCollector bound to the LoginActivity.
 */
package unnamed

import com.zalsavex.app.ui.login.LoginActivity
import com.zalsavex.app.ui.login.LoginStateCollector

class LoginEventCollector constructor(private val host: LoginActivity) {
    suspend operator fun invoke() {
        LoginActivity.`_access$getViewModel`(host).events.collect(LoginStateCollector(host))
    }
}

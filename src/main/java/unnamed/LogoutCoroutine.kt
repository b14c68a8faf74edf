/*
 * Logs the user out on the IO dispatcher while the auth-exit UI is shown, and ends that UI in
 * every case. A SKIPPED result refreshes the buttons, and TIMED_OUT shows a toast. Any other error
 * is logged and its message toasted.
 */
package unnamed

import com.blankj.utilcode.util.ToastUtils
import com.zalsavex.app.R
import com.zalsavex.app.database.UserManager
import com.zalsavex.app.ui.setting.SettingActivity
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun LogoutCoroutine(`this`: SettingActivity) {
    `this`.beginAuthExitUi("logout")
    try {
        when (withContext(Dispatchers.IO) { UserManager.logout(`this`) }) {
            ExitResult.SKIPPED -> {
                AppLog.logI("[AuthExit] logout committed local logout")
                `this`.refreshButtons()
            }

            ExitResult.TIMED_OUT -> ToastUtils.showShort(R.string.tv_account_exit_vpn_stop_timeout)
        }
    } catch (e: CancellationException) {
        // Cancellation is rethrown so that it propagates instead of being reported as a logout
        // failure.
        throw e
    } catch (e: Throwable) {
        AppLog.logW("[AuthExit] logout failed: ${e.message}", e)
        ToastUtils.showShort(e.message.orEmpty())
    } finally {
        `this`.endAuthExitUi()
    }
}

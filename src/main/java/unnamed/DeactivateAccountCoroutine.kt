/*
 * Deactivates the account from the settings screen in three IO steps: prepare for exit, send the
 * deactivation, then commit a local logout and refresh the buttons. A stop timeout or a response
 * code other than 1 ends the flow early with a toast. Other exceptions, apart from cancellation,
 * are logged and shown. The exit UI started at the top is ended in finally on every path that
 * enters the try.
 */
package unnamed

import com.blankj.utilcode.util.ToastUtils
import com.zalsavex.app.R
import com.zalsavex.app.database.UserManager
import com.zalsavex.app.ui.setting.SettingActivity
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun SettingActivity.deactivateAccount() {
    beginAuthExitUi("deactivate")
    try {
        runCatching {
            val vpnStop = withContext(Dispatchers.IO) { UserManager.prepareForAccountExit(this@deactivateAccount) }
            // On a timeout no deactivation request is sent.
            if (vpnStop == ExitResult.TIMED_OUT) {
                ToastUtils.showShort(R.string.tv_account_exit_vpn_stop_timeout)
                return@runCatching
            }

            val res = withContext(Dispatchers.IO) { DeactivateAccountContinuation(this@deactivateAccount)() }
            if (res.code != 1) {
                AppLog.logW("[AuthExit] deactivate rejected: " + res.msg)
                ToastUtils.showShort(res.msg)
                return@runCatching
            }

            // The local logout is only committed after the response code is 1.
            withContext(Dispatchers.IO) { LogoutCommitter()() }
            AppLog.logI("[AuthExit] deactivate committed local logout")
            refreshButtons()
        }.onFailure { e ->
            if (e is CancellationException) throw e
            AppLog.logW("[AuthExit] deactivate failed: " + e.message, e)
            // A null message shows an empty toast.
            ToastUtils.showShort(e.message ?: "")
        }
    } finally {
        endAuthExitUi()
    }
}

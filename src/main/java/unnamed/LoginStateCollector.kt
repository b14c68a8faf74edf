/*
 * Applies each LoginUiState to LoginActivity: the dialog, login button and SMS button follow the
 * loading flags, and the mode is reapplied only when it differs.
 */
package unnamed

import com.zalsavex.app.ui.login.LoginActivity
import kotlinx.coroutines.flow.FlowCollector

class LoginStateCollector(
    val activity: LoginActivity,
) : FlowCollector<LoginUiState> {
    override suspend fun emit(value: LoginUiState) {
        if (value.isLoading) {
            activity.showLoadingDialog()
        } else {
            activity.hideLoadingDialog()
        }
        activity.binding.btnLogin.isEnabled = !value.isLoading
        LoginActivity.`_access$refreshSmsButtonState`(activity, !value.isSmsLoading)
        if (value.loginMode != activity.loginMode) {
            activity.applyLoginMode(value.loginMode)
            // Storing the mode after applying it stops later emissions with the same mode from
            // reapplying it.
            activity.loginMode = value.loginMode
        }
    }
}

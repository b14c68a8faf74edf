/*
 * Applies each RegisterUiState to the activity. It toggles the loading dialog, disables the
 * register button while loading, and enables the SMS button only when no SMS request is loading.
 */
package unnamed

import com.zalsavex.app.ui.login.RegisterActivity
import kotlinx.coroutines.flow.FlowCollector

class RegisterUiStateCollector(private val activity: RegisterActivity) : FlowCollector<RegisterUiState> {
    override suspend fun emit(value: RegisterUiState) {
        if (value.isLoading) activity.showLoadingDialog() else activity.hideLoadingDialog()
        RegisterActivity.getBinding(activity).btnRegister.isEnabled = !value.isLoading
        RegisterActivity.refreshSmsButtonState(activity, !value.isSmsLoading)
    }
}

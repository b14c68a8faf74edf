/*
 * Feeds each UI state emitted by the register view model to a RegisterUiStateCollector bound to
 * this activity.
 */
package unnamed

import com.zalsavex.app.ui.login.RegisterActivity

internal suspend fun RegisterActivity.collectUiState() {
    RegisterActivity.getViewModel(this).uiState.collect(RegisterUiStateCollector(this))
}

/*
 * Mirrors each emitted feedback state onto the activity: while loading it shows the dialog and
 * disables submit, otherwise it hides the dialog and re-enables submit.
 */
package unnamed

import com.zalsavex.app.ui.setting.FeedBackActivity
import kotlinx.coroutines.flow.FlowCollector

// 按加载状态显示或隐藏加载框，加载中时禁用提交按钮。
class FeedBackLoadingCollector(
    private val activity: FeedBackActivity,
) : FlowCollector<FeedbackUiState> {
    override suspend fun emit(value: FeedbackUiState) {
        if (value.isLoading) activity.showLoadingDialog()
        else activity.hideLoadingDialog()
        activity.binding.btnSubmitFeedback.isEnabled = !value.isLoading
    }
}

/*
 * Turns each NodeUiEvent collected from a flow into a call on the NodeActivity. Events become
 * toasts, log lines, dialog re-renders, a node picker, purchase or permission dialogs, or latency
 * updates. The picker and refresh branches read the view model's current uiState at the moment the
 * event arrives.
 */
package unnamed

import com.blankj.utilcode.util.ToastUtils
import com.zalsavex.app.data.entity.hasSelectableNodes
import com.zalsavex.app.ui.node.NodeActivity
import kotlinx.coroutines.flow.FlowCollector

class NodeUiEventCollector(private val activity: NodeActivity) : FlowCollector<NodeUiEvent> {
    override suspend fun emit(value: NodeUiEvent) {
        when (value) {
            is NodeUiEvent.ShowToast -> ToastUtils.b(value.message)
            is NodeUiEvent.LogMessage -> value.message?.let(AppLog::logI)
            is NodeUiEvent.RefreshDialog -> {
                // The dialog may not be showing. The toast below is still shown either way.
                val dialog = activity.findNodeSelectDialog()
                if (dialog != null) {
                    dialog.render(activity.viewModel.uiState.value)
                }
                ToastUtils.b(value.message)
            }

            is NodeUiEvent.ShowNodePicker -> {
                val uiState = activity.viewModel.uiState.value
                val nodeEntity = uiState.nodeEntity
                // The picker event is dropped as stale if there are no selectable nodes or the
                // attempt is no longer the current one. An event left over from an earlier
                // acceleration therefore opens nothing.
                if (nodeEntity == null || !nodeEntity.hasSelectableNodes() ||
                    !activity.viewModel.isCurrentAccelerationAttempt(value.attemptId)
                ) {
                    AppLog.logW(
                        "[Accelerate] ignore stale node dialog event attempt=${value.attemptId}"
                    )
                    return
                }
                // Timing starts only after the checks pass, so the wait measured is the one for
                // the picker actually shown.
                activity.viewModel.timingBegin(value.attemptId, "node_picker_wait")
                activity.showNodePicker(value.attemptId)
            }

            is DefaultBuilder -> activity.showNoNodesPurchaseDialog()
            is VpnPermissionDenied -> activity.showVpnPermissionDeniedDialogAfterWindowRestored()
            is NodeUiEvent.LatencyUpdated -> {
                // The safe cast yields null if no fragment has this tag or it is another type, and
                // then the update is silently skipped.
                val selectDialog =
                    activity.supportFragmentManager.findFragmentByTag("node_select_dialog") as? NodeSelectDialog
                selectDialog?.onLatencyUpdated(value.node)
            }

            else -> Unit
        }
    }
}

/*
 * Forwards every node UI state value to a NodeUiStateCollector bound to the activity.
 */
package unnamed

import com.zalsavex.app.ui.node.NodeActivity

/** UI 状态收集器的协程体 */
internal class UiStateCollectorCoroutine(private val activity: NodeActivity) {
    suspend fun run() {
        activity.viewModel.uiState.collect(NodeUiStateCollector(activity))
    }
}

/*
 * Collects the activity's view-model UI state, reduces it to its loading and speed-up-waiting
 * flags, and forwards each change of that pair to a NodeUiStateHandler.
 */
package unnamed

import com.zalsavex.app.ui.node.NodeActivity
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

internal class NodeUiStateCollector(private val activity: NodeActivity) {
    suspend fun collect() {
        val flow = activity.viewModel.uiState.map { state ->
            NodeUiStateCollectorState(
                state.isLoading,
                state.isSpeedUpWaiting
            )
        }.distinctUntilChanged()
        flow.collect(NodeUiStateHandler(activity))
    }
}

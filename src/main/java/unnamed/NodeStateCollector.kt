package unnamed

import com.zalsavex.app.ui.node.NodeActivity
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

/**
 * Collects the game detail from the activity's UI state.
 */
internal class NodeStateCollector(private val activity: NodeActivity) {

    /**
     * Selects the game detail from the ViewModel's UI state and hands each
     * distinct value to [GameDetailHeaderCollector].
     */
    suspend fun collectState() {
        // distinctUntilChanged compares with equals, so a uiState change that keeps an equal game
        // detail does not reach the header collector.
        activity.viewModel.uiState
            .map { uiState -> uiState.gameDetail }
            .distinctUntilChanged()
            .collect(GameDetailHeaderCollector(activity))
    }
}

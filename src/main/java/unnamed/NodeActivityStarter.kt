/*
 * Starts three independent coroutines in the given scope: one starts the activity and two collect
 * state. invoke returns right after launching them and does not wait for any.
 */
package unnamed

import com.zalsavex.app.ui.node.NodeActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class NodeActivityStarter(private val activity: NodeActivity) {
    suspend operator fun invoke(scope: CoroutineScope) {
        scope.launch {
            activityStarter(activity)
        }
        scope.launch {
            nodeStateCollector(activity)
        }
        scope.launch {
            uiStateCollectorCoroutine(activity)
        }
    }
}

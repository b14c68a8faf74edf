/*
 * Starts acceleration collection and loading as two independent coroutines that run concurrently
 * in the given scope.
 */
package unnamed

import com.zalsavex.app.ui.node.NodeActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal fun NodeActivity.NodeActivityInitCoroutine(scope: CoroutineScope): Unit {
    scope.launch {
        NodeAccelerationCollector()
    }
    scope.launch {
        NodeActivityLoadWorker()
    }
}

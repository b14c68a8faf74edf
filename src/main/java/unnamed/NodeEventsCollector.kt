/*
 * Suspends while collecting the view model's events into a NodeUiEventCollector bound to the
 * activity.
 */
package unnamed

import com.zalsavex.app.ui.node.NodeActivity

class NodeEventsCollector(
    private val activity: NodeActivity,
) {
    suspend operator fun invoke() {
        activity.viewModel.events.collect(NodeUiEventCollector(activity))
    }
}

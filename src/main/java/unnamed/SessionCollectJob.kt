/*
 * Builds a session-update flow from the presenter and activity, wraps it with this host, and
 * collects it through SessionCollector.
 */
package unnamed

import android.app.Activity

private suspend fun AccelerationHost.collectSession(activity: Activity) {
    val updates = BlockFlow(SessionUpdatesBlock(presenter, activity, null))
    FlowOps.wrap(SessionMappedFlow(updates, this, 1)).collect(SessionCollector(this))
}

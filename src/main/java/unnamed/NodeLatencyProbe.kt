package unnamed

import com.zalsavex.app.data.entity.Shared

/**
 * Failures are printed and swallowed, so a failed test emits neither the state update nor the
 * event.
 */
suspend fun VpnAccelerationController.probeNodeLatency(node: Shared) {
    try {
        nodeRepository.testNodeLatency(node)
        // The node's latency changed in place; a new node list value makes the page render it.
        updateState { copy(nodeEntity = nodeEntity?.copy()) }
        emitEvent(NodeEvent.NodeLatencyUpdated(node))
    } catch (e: Exception) {
        e.printStackTrace()
    }
}

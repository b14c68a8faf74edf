package unnamed

import com.zalsavex.app.data.entity.Shared

/**
 * Failures are printed and swallowed, so a failed test emits neither the state update nor the
 * event.
 */
suspend fun VpnAccelerationController.probeNodeLatency(node: Shared) {
    try {
        nodeRepository.testNodeLatency(node)
        updateState(StateUpdate(5))
        emitEvent(HomeEvent.NodeLatencyUpdated(node))
    } catch (e: Exception) {
        e.printStackTrace()
    }
}

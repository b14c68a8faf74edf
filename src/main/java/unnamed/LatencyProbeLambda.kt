/*
 * Tests latency to the selected node, or to a recovered target when the selection belongs to
 * another key, and stores the result in state.
 */
package unnamed

import com.zalsavex.app.data.entity.NodeAccelerationSession
import unnamed.NodeAccelerationController as NodeSessionController

private suspend fun NodeSessionController.LatencyProbeLambda(session: NodeAccelerationSession, sessionKey: String) {
	val target = selectedNode?.takeIf { selectedKey == sessionKey }
		?: recoverLatencyTarget(session)
		?: return
	val latencyMs = nodeRepository.testNodeLatency(target)
	// Rechecked after the suspending test so that a stale session's result is dropped.
	if (ensuredKey != sessionKey || isNodeProducing()) return
	if (mutableState.value.session?.presentationKey() == sessionKey) {
		mutableState.value = mutableState.value.copy(latencyMs = latencyMs)
	}
}

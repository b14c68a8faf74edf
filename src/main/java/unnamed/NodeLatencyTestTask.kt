/*
 * Tests the latency of all nodes with the given node and sets the test status to TESTING, then
 * IDLE with that node as current, then emits a completion event. If the test throws, the status
 * becomes ERROR and no event is sent.
 */
package unnamed

import com.zalsavex.app.data.entity.NodeEntity

private class NodeLatencyTestTask(
    private val controller: VpnAccelerationController,
    private val current: NodeEntity,
) {
    suspend fun run() {
        controller.updateState { copy(nodeTestStatus = CarNodeTestStatus.TESTING) }
        try {
            controller.nodeRepository.testAllNodesLatency(current)
        } catch (e: Exception) {
            controller.updateState { copy(nodeTestStatus = CarNodeTestStatus.ERROR) }
            e.printStackTrace()
            return
        }
        // A failure while updating the state or emitting the event also sets ERROR, even though
        // the test passed.
        try {
            controller.updateState { copy(nodeTestStatus = CarNodeTestStatus.IDLE, currentNode = current) }
            controller.emitEvent(CarHomeEvent.ShowNodeTestCompleted)
        } catch (e: Exception) {
            controller.updateState { copy(nodeTestStatus = CarNodeTestStatus.ERROR) }
            e.printStackTrace()
        }
    }
}

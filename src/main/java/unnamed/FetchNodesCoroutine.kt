/*
 * Loads the node list for one game and package, publishes loading and result state through the
 * controller, then opens the node picker, reports that no nodes exist, or shows an error. When an
 * attempt id is given, the attempt is checked for staleness before the work, after the request and
 * on failure, so a superseded attempt does not overwrite newer state. The attempt's timing object
 * brackets the optional delay and the request. Selectable nodes always start a background latency
 * test. Cancellation is rethrown, and any other exception clears loading and fails the attempt.
 */
package unnamed

import com.zalsavex.app.R
import com.zalsavex.app.data.entity.GameIdentity
import com.zalsavex.app.data.entity.hasSelectableNodes
import kotlin.coroutines.cancellation.CancellationException

class FetchNodesCoroutine(
    private val attemptId: Long?,
    private val controller: VpnAccelerationController,
    private val packageName: String,
    private val game: GameIdentity,
    private val showPickerWhenDone: Boolean,
) {
    suspend fun run() {
        // A null attempt id skips every staleness check, so an untracked fetch always runs and
        // always writes its result.
        if (attemptId != null && !controller.isCurrentAccelerationAttempt(attemptId)) {
            AppLog.logD("[AccelerationAttempt] ignore stale fetchNodes id=$attemptId")
            return
        }
        AppLog.logD("[FetchNodes] updateState isLoading = true")
        controller.updateState { copy(isLoading = true) }

        // Timing exists only for tracked attempts, and with a null id each begin and end call is
        // skipped by the safe call.
        val timing = attemptId?.let { controller.timingForAttempt(it) }
        try {
            timing?.begin("fetch_nodes_delay")
            // The inner finally blocks close each timing span even when the delay or the request
            // throws, so begin and end stay paired.
            try {
                controller.awaitFetchNodesDelayIfRecentStopReport()
            } finally {
                timing?.end("fetch_nodes_delay")
            }
            timing?.begin("fetch_nodes_request")
            val result = try {
                controller.nodeRepository.getNodes(
                    packageName = packageName,
                    country = game.country,
                    gameRef = game.gameRef,
                )
            } finally {
                timing?.end("fetch_nodes_request")
            }
            // A newer attempt may have started while the request was suspended, so a stale result
            // is dropped here without touching state.
            if (attemptId != null && !controller.isCurrentAccelerationAttempt(attemptId)) {
                AppLog.logD("[AccelerationAttempt] ignore stale node list id=$attemptId")
                return
            }
            AppLog.logD("[FetchNodes] result = $result")
            AppLog.logD("[FetchNodes] updateState { copy(nodeEntity = result, isLoading = false) }")
            controller.updateState { copy(nodeEntity = result, isLoading = false) }

            if (showPickerWhenDone && result.hasSelectableNodes()) {
                // The picker is opened by recording the attempt id as pending; without an id no
                // picker state is set and a node-unavailable toast is shown instead.
                if (attemptId != null) {
                    controller.timingMark(attemptId, "node_picker_shown")
                    controller.updateState {
                        copy(
                            pendingNodePickerAttemptId = attemptId,
                            isLoading = false,
                            isSpeedUpWaiting = false,
                            isProbingConnectivity = false,
                        )
                    }
                } else {
                    controller.emitEvent(
                        UiEvent.ShowToast(ResourceStrings.s(R.string.tv_node_probe_node_unavailable, null))
                    )
                }
            } else if (showPickerWhenDone) {
                // The picker was wanted but no node is selectable, so a tracked attempt is
                // finished and its retry state is published as failed with reason no_nodes before
                // the purchase dialog event.
                attemptId?.let {
                    controller.finishActiveAttempt(it, "no_nodes")
                    controller.publishFailedAccelerationRetryState("no_nodes")
                }
                controller.emitEvent(NodeEvent.ShowNoNodesPurchaseDialog)
            }

            // This runs whether or not the picker was requested.
            if (result.hasSelectableNodes()) {
                controller.startBackgroundNodeLatencyTest(result)
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            // A failure that belongs to a superseded attempt is dropped without changing state or
            // showing a toast.
            if (attemptId != null && !controller.isCurrentAccelerationAttempt(attemptId)) {
                return
            }
            controller.updateState { copy(isLoading = false) }
            attemptId?.let {
                controller.finishActiveAttempt(it, "fetch_nodes_failed")
                controller.publishFailedAccelerationRetryState("fetch_nodes_failed")
            }
            // A null exception message produces an empty toast text.
            controller.emitEvent(UiEvent.ShowToast(e.message.orEmpty()))
        }
    }
}

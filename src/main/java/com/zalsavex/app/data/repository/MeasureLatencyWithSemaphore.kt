/*
 * Measures one node's latency while holding a permit from the shared semaphore, so callers using
 * one semaphore limit how many measurements run at once; the result, or -1 on failure, is written
 * onto the node.
 */
package com.zalsavex.app.data.repository

import com.zalsavex.app.data.entity.Shared
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.sync.Semaphore
import kotlinx.coroutines.sync.withPermit
import unnamed.AppLog

internal suspend fun measureLatencyWithSemaphore(
    semaphore: Semaphore,
    nodeRepository: NodeRepository,
    node: Shared
) {
    semaphore.withPermit {
        try {
            val latency = nodeRepository.measureNodeLatency(node)
            AppLog.logD("[Latency] latency = $latency")
            node.latency = latency
        } catch (ex: CancellationException) {
            // Rethrown so that cancelling the caller is not turned into a -1 latency by the
            // general catch below.
            throw ex
        } catch (ex: Exception) {
            AppLog.logE("[Latency] latency e = ${ex.message}")
            node.latency = -1L
        }
    }
}

/*
 * Probes latency for each node with at most three probes in flight, checking controller.canRun
 * before and after taking a permit so a stopped run skips the remaining nodes.
 */
package unnamed

import com.zalsavex.app.data.entity.Shared
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.withPermit

internal suspend fun CoroutineScope.probeAllNodes(
    allNodes: List<Shared>,
    controller: VpnAccelerationController,
) {
    // Nodes queued behind the three permits recheck canRun once admitted.
    val semaphore = kotlinx.coroutines.sync.Semaphore(3)
    allNodes
        .map { node ->
            async {
                if (!controller.canRun()) return@async
                semaphore.withPermit {
                    if (!controller.canRun()) return@withPermit
                    launch(Dispatchers.IO) {
                        controller.probeNodeLatency(node)
                    }.join()
                    if (!controller.canRun()) return@withPermit
                }
            }
        }
        .awaitAll()
}

/*
 * Races the pending probes, keyed by niUuid, and returns as soon as one succeeds, leaving the rest
 * in the map. Failed outcomes move into failedResults. If none succeed, or the map starts empty,
 * the result is timed out when any entry in failedResults timed out, and its detail lists every
 * entry.
 */
package unnamed

import java.util.LinkedHashMap
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.selects.select

internal suspend fun MutableMap<String, Deferred<ProxyProbeOutcome>>.collectPendingTasks(
    failedResults: LinkedHashMap<String, ProxyProbeOutcome>,
): L3ConnectivityResult {
    while (isNotEmpty()) {
        // Waits for whichever pending probe finishes first
        val firstResult = select<Pair<String, ProxyProbeOutcome>> {
            for ((niUuid, operation) in this@collectPendingTasks) {
                operation.onAwait { outcome -> niUuid to outcome }
            }
        }
        // Removing the finished probe stops select from picking it again and lets the loop end.
        remove(firstResult.first)
        if (firstResult.second.outcome == ProbeOutcome.SUCCESS) {
            return L3ConnectivityResult(
                reachable = true,
                winner = firstResult.first,
            )
        }
        failedResults[firstResult.first] = firstResult.second
    }
    return L3ConnectivityResult(
        timedOut = failedResults.values.any { it.outcome == ProbeOutcome.TIMEOUT },
        detail = failedResults.entries.joinToString(",") { (niUuid, outcome) ->
            "$niUuid:${outcome.outcome.name}"
        },
    )
}

/*
 * Races named probe jobs until one of them finishes with the first outcome, and returns success
 * with that job's name. Jobs that finish with another outcome drop out of the race. If no jobs
 * remain, the result is timed out only when some job ended with the third outcome, and it names
 * the last such job. An empty list returns at once, not timed out and with a null detail.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.selects.select
import unnamed.ProbeOutcome as ProbeStatus

internal suspend fun CoroutineScope.JobProbeCoroutine(jobs: List<Pair<String, AIProbeJob>>): L3ConnectivityResult {
    val linkedMap = LinkedHashMap(jobs.toMap())
    var timedOutName: String? = null
    while (true) {
        if (!linkedMap.isEmpty()) {
            // Waits for whichever remaining job finishes first
            // Each round selects over only the jobs still pending.
            val winner: Pair<String, ProbeStatus> = select {
                for (nextName in linkedMap.entries) {
                    nextName.value.getDeferred().onAwait(NamedFlowBuilder(nextName.key))
                }
            }
            val nameOfTheWinner: String = winner.first
            linkedMap.remove(nameOfTheWinner)
            // Branches are chosen by ordinal, so reordering the outcome enum changes which branch
            // runs.
            when (winner.second.ordinal) {
                0 -> return L3ConnectivityResult(true, nameOfTheWinner)
                1 -> {}
                2 -> timedOutName = nameOfTheWinner
            }
        } else {
            // Example: job a ends with the third outcome, then job b with the second, giving
            // timedOut true and detail a_probe_timeout.
            return L3ConnectivityResult(
                timedOut = timedOutName != null,
                detail = timedOutName?.plus("_probe_timeout")
            )
        }
    }
}

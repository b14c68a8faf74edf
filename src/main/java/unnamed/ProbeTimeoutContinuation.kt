package unnamed

import kotlin.Pair as KeyValuePair
import kotlin.jvm.internal.Ref.ObjectRef as DistinctState
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.selects.select
import kotlinx.coroutines.withTimeoutOrNull

class ProbeTimeoutContinuation(
    private val probes: List<KeyValuePair<String, suspend () -> ProxyProbeOutcome>>,
    private val budgetMs: Long,
    private val pendingStage: (String) -> String,
) {
    internal suspend fun CoroutineScope.invokeSuspend(): L3ConnectivityResult {
        val cancelledKey =
            DistinctState<String>().apply {
                element = "attempt_cancelled"
            }
        val deferreds =
            probes.associate { (env, check) -> env to async { check() } }
        val failedStages = linkedMapOf<String, ProxyProbeOutcome>()
        val pending: MutableMap<String, Deferred<ProxyProbeOutcome>> = deferreds.toMap(linkedMapOf())
        return try {
            // A negative budget is clamped to 0, which times out at once.
            withTimeoutOrNull(budgetMs.coerceAtLeast(0L)) {
                awaitProbes(pending, failedStages)
            }.also { result ->
                cancelledKey.element = if (result?.reachable == true) "cancelled_by_peer" else "l3_deadline"
            } ?: L3ConnectivityResult(
                timedOut = true,
                detail = buildList {
                    // A timeout yields "l3_deadline", then each failed stage as env:reason@stage,
                    // then each pending env as env:deadline@stage.
                    add("l3_deadline")
                    addAll(failedStages.map { "${it.key}:${it.value.reason}@${it.value.stage}" })
                    addAll(pending.keys.map { "$it:deadline@${pendingStage(it)}" })
                }.joinToString(","),
            )
        } catch (cause: CancellationException) {
            // The reason is recorded before rethrowing so the finally block cancels with it.
            cancelledKey.element = probeCancellationReason(cause)
            throw cause
        } finally {
            // Unfinished probes are always cancelled, with the recorded reason as message.
            deferreds.values.filterNot { it.isCompleted }.forEach { it.cancel(CancellationException(cancelledKey.element)) }
        }
    }

    /**
     * Waits for the pending probes one at a time: the first SUCCESS wins; every other outcome is
     * recorded in failedStages and the wait goes on, until none is left.
     */
    private suspend fun awaitProbes(
        pending: MutableMap<String, Deferred<ProxyProbeOutcome>>,
        failedStages: MutableMap<String, ProxyProbeOutcome>,
    ): L3ConnectivityResult {
        while (pending.isNotEmpty()) {
            val (name, outcome) = select<KeyValuePair<String, ProxyProbeOutcome>> {
                for ((key, deferred) in pending) {
                    deferred.onAwait { KeyValuePair(key, it) }
                }
            }
            pending.remove(name)
            if (outcome.outcome == ProbeOutcome.SUCCESS) return L3ConnectivityResult(reachable = true, winner = name)
            failedStages[name] = outcome
        }
        return L3ConnectivityResult(
            timedOut = failedStages.values.any { it.outcome == ProbeOutcome.TIMEOUT },
            detail = failedStages.map { "${it.key}:${it.value.reason}@${it.value.stage}" }.joinToString(","),
        )
    }
}

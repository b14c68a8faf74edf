/*
 * Starts every probe concurrently in the given scope and runs collectPendingTasks within the time
 * budget. It returns that result, or a timed-out result listing each failed and each still-pending
 * probe. A shared cancellation reason is set as the outcome settles, and the finally block
 * attaches it when cancelling probes still running after success, timeout or outer cancellation.
 */
package unnamed

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.withTimeoutOrNull

internal class ProbeTimeoutContinuation(
    private val probes: List<Pair<String, suspend () -> ProxyProbeOutcome>>,
    private val budgetMs: Long,
    private val pendingStage: (String) -> String,
) {
    suspend fun CoroutineScope.invokeSuspend(): L3ConnectivityResult {
        val cancelledKey =
            Ref.ObjectRef<String>().apply {
                element = "attempt_cancelled"
            }
        val deferreds =
            probes.associate { (env, check) -> env to async { check() } }
        val failedStages = linkedMapOf<String, ProxyProbeOutcome>()
        val pending: MutableMap<String, Deferred<ProxyProbeOutcome>> = deferreds.toMap(linkedMapOf())
        return try {
            // A negative budget is clamped to 0, which times out at once.
            withTimeoutOrNull(budgetMs.coerceAtLeast(0L)) {
                pending.collectPendingTasks(failedStages)
            }.also { result ->
                cancelledKey.element = if (result?.reachable == true) "cancelled_by_peer" else "l3_deadline"
            } ?: L3ConnectivityResult(
                timedOut = true,
                detail = buildList {
                    // For example, one failed probe a and one pending probe b give
                    // "l3_deadline,a:R@S,b:deadline@P", with failures listed before pending
                    // probes.
                    add("l3_deadline")
                    addAll(failedStages.map { "${it.key}:${it.value.reason}@${it.value.stage}" })
                    addAll(pending.keys.map { "$it:deadline@${pendingStage(it)}" })
                }.joinToString(","),
            )
        } catch (cause: CancellationException) {
            cancelledKey.element = probeCancellationReason(cause)
            throw cause
        } finally {
            deferreds.values.filterNot { it.isCompleted }.forEach { it.cancel(CancellationException(cancelledKey.element)) }
        }
    }
}

package com.zalsavex.app.data.repository

import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.selects.select
import kotlinx.coroutines.withTimeoutOrNull
import unnamed.ProbeOutcome
import unnamed.ProxyProbeOutcome as ProbeScope

/**
 * Simultaneous TCP preflight race with budget-bounded sequential retry.
 *
 * All distinct [addresses] connect in parallel, capped per-address at [budgetMs].
 * The first `SUCCESS` wins and cancels the rest. If every connect fails,
 * a single retry runs after a short delay (at most 100 ms) within the same total
 * [budgetMs]. When the budget is large enough for a retry, the first round gets
 * `(budgetMs - RETRY_DELAY_MS) / 2` so the retry has real slack to run.
 */
internal object EndpointPreflightRetry {

    /** Delay between the first all-fail and the bounded retry (≤ 100 ms). */
    private const val RETRY_DELAY_MS = 100L

    /**
     * Connects [addresses] in parallel, each capped at [budgetMs]. The first
     * `SUCCESS` wins and the rest are cancelled. If no probe succeeds the
     * result reason is that of the last failed probe.
     */
    suspend fun race(
        addresses: List<String>,
        budgetMs: Long,
        connect: suspend (String, Long) -> ProbeScope?
    ): NodeEndpointPreflightResult {
        return coroutineScope {
            val jobs = addresses.distinct().map { address ->
                async {
                    val probe =
                        withTimeoutOrNull(budgetMs) { connect(address, budgetMs) }
                            ?: ProbeScope(ProbeOutcome.TIMEOUT, "timeout")
                    address to probe
                }
            }
            try {
                var remaining = jobs.toMutableList()
                // Kept when there are no addresses, since the loop never runs.
                var lastReason = "endpoint_tcp_unreachable"
                while (remaining.isNotEmpty()) {
                    val (job, result) = select<Pair<Deferred<Pair<String, ProbeScope>>, Pair<String, ProbeScope>>> {
                        remaining.forEach { job ->
                            job.onAwait { result -> job to result }
                        }
                    }
                    // Drop the finished job so select never picks it again.
                    remaining.remove(job)
                    val (address, probe) = result
                    if (probe.outcome == ProbeOutcome.SUCCESS) {
                        return@coroutineScope NodeEndpointPreflightResult(reachable = true, resolvedIp = address)
                    }
                    // This is the last failure in completion order, not list order.
                    lastReason = "endpoint_${probe.reason}"
                }
                NodeEndpointPreflightResult(reachable = false, reason = lastReason)
            } finally {
                // Cancels the losers on a win and on every other exit, including the outer timeout
                // in round().
                jobs.forEach { it.cancel() }
            }
        }
    }

    private suspend fun round(
        addresses: List<String>,
        budgetMs: Long,
        connect: suspend (String, Long) -> ProbeScope?
    ): NodeEndpointPreflightResult {
        return withTimeoutOrNull(budgetMs) { race(addresses, budgetMs, connect) }
            ?: NodeEndpointPreflightResult(reachable = false, reason = "endpoint_timeout")
    }

    /**
     * One race; if it fails, at most one more bounded race within [budgetMs].
     *
     * For a budget large enough to host a retry
     * (≥ [RETRY_MIN_BUDGET_MS], i.e. 600 ms), the first round is capped at
     * `(budgetMs - RETRY_DELAY_MS) / 2` so the retry window has real slack.
     * Below the threshold the round is the whole budget and there is no retry.
     */
    suspend fun run(
        addresses: List<String>,
        budgetMs: Long,
        clock: () -> Long,
        connect: suspend (String, Long) -> ProbeScope?
    ): NodeEndpointPreflightResult {
        if (budgetMs <= 0L) {
            return NodeEndpointPreflightResult(reachable = false, reason = "endpoint_tcp_timeout")
        }
        val deadline = clock() + budgetMs
        // Below 600 ms the whole budget goes to one round with no retry.
        val splitEnough = budgetMs >= RETRY_MIN_BUDGET_MS
        val firstRoundBudget =
            if (splitEnough) (budgetMs - RETRY_DELAY_MS) / 2 else budgetMs
        val first = round(addresses, firstRoundBudget, connect)
        if (first.reachable || !splitEnough) return first
        // The delay is capped by the time left, so it never overruns the deadline.
        delay(minOf(RETRY_DELAY_MS, maxOf(0L, deadline - clock())))
        // Never more than the first round got, and never past the deadline. With a budget of 1000
        // and a full 450 ms first round plus the 100 ms delay, the retry gets min(450, 450). A
        // budget of 0 makes round() return "endpoint_timeout" at once.
        val retryBudget = minOf(firstRoundBudget, maxOf(0L, deadline - clock()))
        return round(addresses, retryBudget, connect)
    }

    /** Below this budget there is no retry; one round gets everything. */
    private const val RETRY_MIN_BUDGET_MS = 600L
}

package com.zalsavex.app.data.repository

import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import unnamed.ProbeOutcome
import unnamed.ProxyProbeOutcome

/** The node endpoint's TCP preflight: one bounded retry when the budget allows it, none below 600 ms. */
class EndpointPreflightRetryTest {
    @Test
    fun aFailedFirstRoundIsRetriedOnceWithinTheBudget() = runBlocking {
        var calls = 0
        val result = EndpointPreflightRetry.run(listOf("10.0.0.1"), 1000L, System::currentTimeMillis) { _, _ ->
            calls++
            if (calls == 1) ProxyProbeOutcome(ProbeOutcome.FAILED, "connection_refused")
            else ProxyProbeOutcome(ProbeOutcome.SUCCESS, "connected")
        }
        assertEquals(NodeEndpointPreflightResult(reachable = true, resolvedIp = "10.0.0.1"), result)
        assertEquals(2, calls)
    }

    @Test
    fun belowTheRetryBudgetOneRoundReportsTheLastFailure() = runBlocking {
        var calls = 0
        val result = EndpointPreflightRetry.run(listOf("10.0.0.1", "10.0.0.1"), 500L, System::currentTimeMillis) { _, _ ->
            calls++
            ProxyProbeOutcome(ProbeOutcome.FAILED, "connection_refused")
        }
        assertEquals(NodeEndpointPreflightResult(reachable = false, reason = "endpoint_connection_refused"), result)
        // The duplicate address is probed once, and there is no second round.
        assertEquals(1, calls)
    }
}

/*
 * The guard returns quietly for a ticket-required code on a gate key not yet retried; three other
 * inputs must rethrow the given exception.
 */
package unnamed

import com.zalsavex.app.api.exception.ApiException
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Test

/** The node-config fetch gets one gated retry, and only when the server asks for a WAF pass ticket. */
class WafRetryGuardTest {
    private val ticketRequired = ApiException(WafRetryGuard.WAF_PASS_TICKET_REQUIRED, "waf pass ticket required")

    @Test
    fun aMissingTicketOnAGatedNodeAllowsOneRetry() {
        // Passing means no exception: the one allowed retry.
        WafRetryGuard.requireWafRetryAllowed(ticketRequired, "https://gate.example/", false)
    }

    @Test
    fun aSecondRetryAnUngatedNodeOrAnotherCodeEndTheFetch() {
        // Each case changes one input: already retried, a blank gate key, another code.
        val cases = listOf(
            Triple(ticketRequired, "https://gate.example/", true),
            Triple(ticketRequired, " ", false),
            Triple(ApiException(500, "server error"), "https://gate.example/", false),
        )
        for ((ex, gateKey, retried) in cases) {
            val thrown = assertThrows(ApiException::class.java) { WafRetryGuard.requireWafRetryAllowed(ex, gateKey, retried) }
            // The very exception passed in is thrown, not a wrapper.
            assertSame(ex, thrown)
        }
    }
}

package unnamed

import com.zalsavex.app.api.exception.ApiException

/**
 * Decides whether a failed node-config fetch may pass the node's WAF gate and fetch once more
 * (NodeConfigLoader.fetchConfigWithRetry). It returns only when all hold: no gated retry has been
 * made yet, the node has a gate (a non-blank gate key), and the server refused the fetch for a
 * missing or invalid WAF pass ticket. Otherwise it rethrows [ex], which ends the fetch.
 */
internal object WafRetryGuard {

    /** Envelope code of node/config when the WAF pass ticket is missing, expired or not this node's. */
    const val WAF_PASS_TICKET_REQUIRED = 4031

    fun requireWafRetryAllowed(ex: ApiException, wafGateKey: String, retryAttempted: Boolean) {
        if (retryAttempted || wafGateKey.isBlank() || ex.code != WAF_PASS_TICKET_REQUIRED) {
            throw ex
        }
    }
}

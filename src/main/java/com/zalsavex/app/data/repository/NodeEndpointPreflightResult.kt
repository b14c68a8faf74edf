/*
 * Outcome of an endpoint preflight: reachability, with an optional resolved IP and reason.
 */
package com.zalsavex.app.data.repository

data class NodeEndpointPreflightResult(
    val reachable: Boolean,
    val resolvedIp: String? = null,
    val reason: String? = null
)

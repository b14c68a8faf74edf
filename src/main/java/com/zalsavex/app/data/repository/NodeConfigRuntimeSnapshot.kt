/*
 * Records one node-config attempt: source, endpoint, preflight outcome and traffic region,
 * domestic by default.
 */
package com.zalsavex.app.data.repository

data class NodeConfigRuntimeSnapshot(
    val attemptId: Long,
    val source: NodeConfigSource,
    val endpoint: NodeProxyEndpoint,
    val nodePreflightPassed: Boolean,
    val region: NodeTrafficRegion = NodeTrafficRegion.DOMESTIC
)

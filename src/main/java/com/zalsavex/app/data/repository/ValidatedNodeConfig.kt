/*
 * Bundles formatted JSON, optional group and outbound tags, and endpoint.
 */
package com.zalsavex.app.data.repository

data class ValidatedNodeConfig(
    val formattedJson: String,
    val urlTestGroupTag: String?,
    val proxyOutboundTag: String?,
    val endpoint: NodeProxyEndpoint,
)

/*
 * Host and port of a proxy node; data-class equality compares both fields.
 */
package com.zalsavex.app.data.repository

data class NodeProxyEndpoint(
    val host: String,
    val port: Int
)

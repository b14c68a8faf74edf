/*
 * Blocking DNS lookup that keeps only an IPv4 result.
 */
package com.zalsavex.app.data.repository

import java.net.InetAddress

/** 解析域名为 IP（IPv4） */
internal fun resolveDomainBlock(domain: String): String? {
    // Addresses containing a colon are IPv6 and are skipped; if resolution fails, an
    // UnknownHostException is thrown instead of returning null.
    val addr = InetAddress.getAllByName(domain).firstOrNull { it.hostAddress?.contains(':') == false }?.hostAddress
    return if (addr != null && !addr.contains(':')) addr else null
}

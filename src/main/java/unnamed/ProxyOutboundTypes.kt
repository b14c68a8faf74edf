package unnamed

/** sing-box outbound types that carry traffic to a remote proxy server. */
private val PROXY_OUTBOUND_TYPES = setOf(
    "socks", "http", "shadowsocks", "vmess", "trojan", "wireguard", "hysteria", "shadowtls",
    "vless", "tuic", "hysteria2", "tor", "ssh", "anytls",
)

fun isProxyOutboundType(type: String): Boolean = type.lowercase() in PROXY_OUTBOUND_TYPES

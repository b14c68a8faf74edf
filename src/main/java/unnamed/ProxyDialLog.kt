package unnamed

/**
 * One dial record: outbound tag and whether it used TCP.
 */
internal data class ProxyDialLog(val tag: String, val tcp: Boolean)

/**
 * A sing-box log line "outbound/<type>[<tag>]: outbound connection to …" (TCP) or
 * "… outbound packet connection to …" (UDP) as a dial; any other line gives null.
 */
internal fun parseProxyDialLog(message: String): ProxyDialLog? {
    val match = Regex("""outbound/[\w-]+\[([^\]]+)]: outbound (packet )?connection to""").find(message) ?: return null
    return ProxyDialLog(match.groupValues[1], match.groupValues[2].isEmpty())
}

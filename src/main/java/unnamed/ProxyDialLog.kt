package unnamed

/**
 * One dial record: outbound tag and whether it used TCP.
 */
internal data class ProxyDialLog(val tag: String, val tcp: Boolean)

package unnamed

internal object ProxyConfigurator {
    /** Whether a connection's sniffed domain names the probe's host (case-insensitive; a blank domain never does). */
    fun domainMatches(domain: String, host: String): Boolean = domain.isNotBlank() && domain.trimEnd('.').equals(host.trimEnd('.'), ignoreCase = true)
}

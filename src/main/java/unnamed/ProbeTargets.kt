package unnamed

/**
 * The connectivity probe's fixed targets (the tcp_dns hosts and port 53, probe.example:443). The
 * system property program.probe (for example 127.0.0.1:5353), read on each call, names the one
 * address that stands for all of them, as program.backend does for the API hosts; unset, the probe
 * keeps its targets as written.
 */
internal object ProbeTargets {
    private fun setting(): Pair<String, Int>? {
        val value = System.getProperty("program.probe")?.trim()?.takeIf { it.isNotEmpty() } ?: return null
        val colon = value.lastIndexOf(':')
        return value.substring(0, colon) to value.substring(colon + 1).toInt()
    }

    fun hosts(hosts: List<String>): List<String> = setting()?.let { listOf(it.first) } ?: hosts

    fun host(host: String): String = setting()?.first ?: host

    fun port(port: Int): Int = setting()?.second ?: port
}

/*
 * Pairs this probe outcome with the given name, name first.
 */
package unnamed


private suspend fun ProxyProbeOutcome.NamedResultCoroutine(name: String): Pair<String, ProxyProbeOutcome> {
    return Pair(name, this)
}

package unnamed

import kotlin.Pair as KeyValuePair

/**
 * Pairs this outcome with its probe name so results can be keyed by name.
 */
private suspend fun ProxyProbeOutcome.NamedResultCoroutine(name: String): KeyValuePair<String, ProxyProbeOutcome> {
    return KeyValuePair(name, this)
}

/*
 * Calls the given probe once with the request timeout and returns its result.
 */
package unnamed

internal suspend fun <T> runProbe(probe: suspend (Int) -> T, requestTimeoutMs: Int): T {
    return probe(requestTimeoutMs)
}

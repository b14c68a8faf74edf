/*
 * Wraps block as a suspend lambda taking di2, cast to gr2, fed c()'s result.
 */
package unnamed

internal inline fun <R> unwrappedBlock(crossinline block: (uz2) -> R): suspend (di2) -> R = { wrapper ->
    block((wrapper as gr2).c())
}

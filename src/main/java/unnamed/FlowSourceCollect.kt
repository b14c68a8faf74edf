/*
 * Gives FlowSource a collectTo name that delegates to collectInto.
 */
package unnamed

private suspend fun <T> FlowSource<T>.collectTo(collector: hq0<T>) {
    collectInto(collector)
}

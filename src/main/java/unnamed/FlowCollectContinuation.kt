/*
 * Collects an EventFlow2 into the given adapter, suspending until collection ends.
 */
package unnamed

private suspend fun EventFlow2.collectFlow(collector: FlowCollectorAdapter) {
    collect(collector)
}

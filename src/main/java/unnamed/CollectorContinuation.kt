package unnamed

class CollectorContinuation(private val owner: AbstractLogViewModel) {

    suspend fun run() {
        // Feeds the owner's state flow through the mapping block and collects it with a collector bound to the owner
        val source = owner.stateFlow
        val mapper = FlowMapper(14)
        val block = FlowMapBlock(mapper, source, null)
        val flow = FlowOperators.transform(BlockFlow(1, block))
        // collect suspends until the flow completes or the coroutine is cancelled.
        flow.collect(LogStateCollector(owner))
    }
}

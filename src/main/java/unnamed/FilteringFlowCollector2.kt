package unnamed

import kotlinx.coroutines.flow.FlowCollector

class FilteringFlowCollector2(
    private val upstream: FlowCollector<FoldFeature>,
    private val predicate: AccelerationHost,
) : FlowCollector<FoldingInfoList> {
    override suspend fun emit(value: FoldingInfoList) {
        // Forwards only the first FoldFeature in each list; a list without one emits nothing.
        value.features.firstOrNull { it is FoldFeature }
            ?.let { upstream.emit(it as FoldFeature) }
    }
}

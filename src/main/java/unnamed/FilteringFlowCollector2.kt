package unnamed

import androidx.window.layout.FoldingFeature as FoldFeature
import androidx.window.layout.WindowLayoutInfo as FoldingInfoList
import kotlinx.coroutines.flow.FlowCollector

class FilteringFlowCollector2(
    private val upstream: FlowCollector<FoldFeature>,
    private val predicate: AccelerationHost,
) : FlowCollector<FoldingInfoList> {
    override suspend fun emit(value: FoldingInfoList) {
        // Forwards only the first FoldFeature in each list; a list without one emits nothing.
        value.displayFeatures.firstOrNull { it is FoldFeature }
            ?.let { upstream.emit(it as FoldFeature) }
    }
}

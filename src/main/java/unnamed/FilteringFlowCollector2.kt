package unnamed

import androidx.window.layout.FoldingFeature
import androidx.window.layout.WindowLayoutInfo
import kotlinx.coroutines.flow.FlowCollector

class FilteringFlowCollector2(
    private val upstream: FlowCollector<FoldingFeature>,
    private val predicate: AccelerationHost,
) : FlowCollector<WindowLayoutInfo> {
    override suspend fun emit(value: WindowLayoutInfo) {
        // Forwards only the first FoldingFeature in each list; a list without one emits nothing.
        value.displayFeatures.firstOrNull { it is FoldingFeature }
            ?.let { upstream.emit(it as FoldingFeature) }
    }
}

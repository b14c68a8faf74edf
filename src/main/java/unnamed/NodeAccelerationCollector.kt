package unnamed

import com.zalsavex.app.ui.node.NodeActivity

internal suspend fun NodeActivity.collectAcceleration() {
    // Suspends while the flow keeps emitting; AccelerationCollector receives every value.
    viewModel.accelerationContinuation.collect(AccelerationCollector(this@collectAcceleration))
}

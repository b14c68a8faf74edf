package unnamed

import com.zalsavex.app.ui.node.NodeActivity

internal suspend fun NodeActivity.collectAcceleration() {
    // Suspends while the flow keeps emitting; each continuation is dispatched.
    viewModel.accelerationContinuation.collect { continuation -> continuation?.let { dispatchAccelerationStage(it) } }
}

package unnamed

import kotlinx.coroutines.flow.FlowCollector

internal class AccelerationSessionCollector(
    private val viewModel: GameAccelerationSwitchDialog
) : FlowCollector<AccelerationDisplayState> {

    override suspend fun emit(value: AccelerationDisplayState) {
        val session = viewModel.manager.getAccelerationSession()
        val sessionChecked = value.getSessionChecked()
        // A checked state without a session closes the panel unless the manager still wants it shown
        val shouldClose =
            sessionChecked && value.getSession() == null && !viewModel.manager.shouldShowBoostPanel(
                gamePackageName = session?.getGamePackageName()
            )
        // Show only a live session whose presentation key is the expected one, unless the panel
        // should close.
        if (session != null && SessionFormatter.presentationKey(session) == viewModel.getExpectedKey() && !shouldClose) {
            viewModel.setExpectedDuration(
                if (value.getSession()?.let { SessionFormatter.presentationKey(it) } == viewModel.getExpectedKey()) value.getElapsed() else FormatUtils.formatElapsedHms(
                    session.getStartedAtMillis()
                )
            )
            // Skip re-showing a session that is already visible.
            if (!viewModel.isSessionShown()) {
                viewModel.showSession(session, viewModel.getExpectedDuration())
            }
            return
        }
        viewModel.hideSession()
    }
}

/*
 * Collector that keeps the session panel in step with the manager's current session: it shows or
 * refreshes it only while that session matches the expected presentation key and nothing calls for
 * closing, otherwise it hides it.
 */
package unnamed

import kotlinx.coroutines.flow.FlowCollector

internal class AccelerationSessionCollector(
    private val viewModel: GameAccelerationSwitchDialog
) : FlowCollector<AccelerationDisplayState> {

    override suspend fun emit(value: AccelerationDisplayState) {
        val session = viewModel.manager.accelerationSession
        val sessionChecked = value.sessionChecked
        // A checked state without a session closes the panel unless the manager still wants it shown
        val shouldClose =
            sessionChecked && value.session == null && !viewModel.manager.shouldShowBoostPanel(
                gamePackageName = session?.gamePackageName
            )
        if (session != null && PresentationKeys.presentationKey(session) == viewModel.expectedKey && !shouldClose) {
            // Prefers the state's own elapsed text when the state's session has the expected key,
            // else formats it from the manager session's start time.
            viewModel.expectedDuration = (
                if (value.session?.let { PresentationKeys.presentationKey(it) } == viewModel.expectedKey) value.elapsed else formatElapsedHms(
                    session.startedAtMillis
                )
            )
            if (!viewModel.isSessionShown()) {
                viewModel.showSession(session, viewModel.expectedDuration)
            }
            return
        }
        viewModel.hideSession()
    }
}

/*
 * Resets the controller state to the Idle phase and clears the error, the current attempt id and
 * the failure stage.
 */
package unnamed

class InitialStateEmitter(
    private val controller: VpnAccelerationController
) {
    suspend fun emit() {
        controller.updateState {
            it.copy(phase = RoleCopyFunction.Idle, error = null, currentAttemptId = null, failureStage = null)
        }
    }
}

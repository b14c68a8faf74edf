/*
 * Sets the enabled flag in controller state and clears the error and current profile id. Disabling
 * also resets the status to IDLE, while enabling keeps the current status.
 */
package unnamed

private class SetEnabledLambda(
    private val controller: VpnAccelerationController,
    private val enabled: Boolean,
) {
    suspend operator fun invoke() {
        controller.updateState {
            copy(
                isEnabled = enabled,
                status = if (enabled) status else ProfileState.IDLE,
                error = null,
                currentProfileId = null,
            )
        }
    }
}

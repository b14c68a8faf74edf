/*
 * Forwards every acceleration attempt state emission to dispatchAccelerationAttemptState, never
 * returning normally.
 */
package unnamed

private suspend inline fun VpnAccelerationController.collectAccelerationAttemptState(): Nothing =
    accelerationManager.accelerationAttemptState.collect {
        dispatchAccelerationAttemptState(it)
    }

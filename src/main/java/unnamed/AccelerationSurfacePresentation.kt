/*
 * Holds the flags and button state that describe how the acceleration surface is shown.
 */
package unnamed

internal data class AccelerationSurfacePresentation(
    val showBoostPanel: Boolean,
    val showAccelerateButton: Boolean,
    val button: AccelerateButtonPresentation,
    val useStopAnimationBarrier: Boolean
)

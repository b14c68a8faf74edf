package unnamed

/** A screen that shows the running acceleration and can stop it (MainActivity). */
interface AccelerationHost {
    /** Stops the acceleration shown under accelerationKey if it is still the current one. */
    fun stopDisplayedAcceleration(accelerationKey: String)
}

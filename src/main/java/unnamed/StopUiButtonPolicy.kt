package unnamed

/** When the node page keeps showing the stop button instead of the accelerate button. */
object StopUiButtonPolicy {
    /**
     * Held while an animated stop that has started is under way: in its Stopping phase, or ready
     * while the teardown is still busy. A silent failure cleanup or a failed attempt waiting for a
     * retry never holds it.
     */
    @JvmStatic
    fun shouldHoldStopUiButton(
        stopUiPhase: StopUiPhase,
        animatedStopState: AnimatedStopState,
        busy: Boolean,
        retryAllowed: Boolean,
        stopStartedAtMs: Long,
        nowMs: Long,
    ): Boolean {
        if (animatedStopState != AnimatedStopState.AnimatedStop || retryAllowed || stopStartedAtMs <= 0L) return false
        return stopUiPhase == StopUiPhase.Stopping || (busy && stopUiPhase == StopUiPhase.UiReady)
    }
}

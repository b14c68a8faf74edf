package unnamed

/**
 * While an attempt has not yet handed its intent to the service, a Stopped status still describes
 * the previous service run, not this attempt.
 */
object ServiceDispatchGuard {
    @JvmStatic
    fun shouldIgnoreStoppedBeforeServiceDispatch(activeAttemptId: Long?, attemptPhase: AttemptPhase?): Boolean =
        activeAttemptId != null && attemptPhase != null &&
            attemptPhase != AccelerationController.AttemptPhase.ServiceIntentDispatched
}

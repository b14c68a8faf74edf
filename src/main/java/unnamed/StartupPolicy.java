/*
 * Decides from an AccelerationStoppedGuardState whether a stopped status should be ignored while
 * startup is still in progress.
 */
package unnamed;

public abstract class StartupPolicy {
   public static final boolean shouldIgnoreStoppedDuringStartup(AccelerationStoppedGuardState state) {
      // The service-dispatch guard is checked first, using the attempt id and phase.
      if (ServiceDispatchGuard.shouldIgnoreStoppedBeforeServiceDispatch(state.getActiveAttemptId(), state.getAttemptPhase())) {
         return true;
      } else if (!state.getAccelerationWaitingActive() && !state.getSpeedUpFlowActive() && !state.isSpeedUpWaiting() && !state.isProbingConnectivity()) {
         if (state.getActiveAttemptId() != null) {
            return true;
         } else {
            // With no active attempt, the saved session must be recent. For example, saved at 1000
            // ms with now 3000 and a grace of 5000 gives 2000 < 5000, so true. A save time of 0
            // never qualifies.
            return state.getHasPersistedSession() && state.getServiceStatusStarted() && state.getSessionSavedAtElapsedMs() > 0L && state.getNowElapsedMs() - state.getSessionSavedAtElapsedMs() < state.getSuccessConvergenceGraceMs();
         }
      } else {
         return true;
      }
   }
}

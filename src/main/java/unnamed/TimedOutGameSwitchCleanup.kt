/*
 * Suspending extension that passes the stop snapshot to cleanupTimedOutGameSwitch.
 */
package unnamed

internal suspend fun AccelerationController2.timedOutGameSwitchCleanup(snapshot: AccelerationController2.StopSnapshot) {
    cleanupTimedOutGameSwitch(snapshot)
}

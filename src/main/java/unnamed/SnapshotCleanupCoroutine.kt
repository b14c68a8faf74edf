/*
 * Cleans up a stop snapshot under the controller's stop mutex, tagged auth_exit. The logged
 * elapsed time starts after the lock is held, so it excludes any wait for the lock.
 */
package unnamed

import kotlinx.coroutines.sync.withLock

suspend fun SnapshotCleanupCoroutine(
    `this`: AccelerationController2,
    snapshot: AccelerationController2.StopSnapshot
) {
    `this`.stopMutex.withLock {
        val startedAtMillis = System.currentTimeMillis()
        `this`.cleanupSnapshot(snapshot, "auth_exit")
        AppLog.logI(
                "[AuthExit] background cleanup complete elapsed=${System.currentTimeMillis() - startedAtMillis}ms"
        )
    }
}

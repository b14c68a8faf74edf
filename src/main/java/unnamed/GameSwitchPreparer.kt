/*
 * Prepares a game switch while holding the controller's stopMutex. The in-progress flag stays true
 * throughout and is cleared in finally, even on cancellation. Other failures are logged and become
 * SwitchRejected.
 */
package unnamed

import java.util.concurrent.CancellationException
import kotlinx.coroutines.sync.withLock

class GameSwitchPreparer(
    private val controller: AccelerationController2,
    private val expectedKey: String,
    private val targetPackage: String
) {
    suspend operator fun invoke() = controller.stopMutex.withLock {
        controller._gameSwitchInProgress.value = true
        try {
            runCatching { controller.prepareGameSwitchLocked(expectedKey, targetPackage) }
                .getOrElse { e ->
                    if (e is CancellationException) throw e
                    AppLog.logW("[GameSwitch] preparation failed: " + e.javaClass.simpleName, e)
                    SwitchRejected
                }
        } finally {
            controller._gameSwitchInProgress.value = false
        }
    }
}

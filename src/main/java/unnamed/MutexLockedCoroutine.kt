/*
 * Runs block under mutex in a child scope, so its launched children finish before the lock is
 * released.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

internal suspend fun mutexLockedCoroutine(mutex: Mutex, block: suspend CoroutineScope.() -> Unit) {
    mutex.withLock {
        coroutineScope { block() }
    }
}

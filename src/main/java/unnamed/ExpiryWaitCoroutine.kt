/*
 * Calls updateRemainingText with expireMills every 30 seconds until the scope is cancelled; the
 * first refresh comes after the first wait.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

/**
 * 每个30s刷新到期时间
 */
suspend fun CoroutineScope.expiryWait(meFragment: MeFragment, expireMills: Long) {
    while (isActive) {
        delay(30 * 1000.toLong())
        meFragment.updateRemainingText(expireMills)
    }
}

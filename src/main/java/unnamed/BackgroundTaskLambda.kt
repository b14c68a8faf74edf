/*
 * Defines a coroutine block that runs executeRegistrySweep on the IO dispatcher rather than on the
 * caller's thread.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal val backgroundTask: suspend CoroutineScope.() -> Unit = {
    withContext(Dispatchers.IO) {
        executeRegistrySweep()
    }
}

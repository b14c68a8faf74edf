/*
 * Runs BackgroundJobWork on the IO dispatcher and returns its result.
 */
package unnamed

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class BackgroundJob {
    suspend operator fun invoke() = withContext(Dispatchers.IO, BackgroundJobWork())
}

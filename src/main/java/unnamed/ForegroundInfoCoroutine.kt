/*
 * Exposes a worker's getForegroundInfo as a suspend extension and returns its result unchanged.
 */
package unnamed

import androidx.work.CoroutineWorker
import androidx.work.ForegroundInfo

suspend fun CoroutineWorker.foregroundInfoCoroutine(): ForegroundInfo = getForegroundInfo()

/*
 * Lets callers invoke a CoroutineWorker's doWork through run and returns its Result unchanged.
 */
package unnamed

import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker

/** 在协程中执行 Worker 的 doWork */
internal class DoWorkCoroutine(private val worker: CoroutineWorker) {
    suspend fun run(): ListenableWorker.Result {
        return worker.doWork()
    }
}

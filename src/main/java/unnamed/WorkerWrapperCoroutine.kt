/*
 * Runs the worker on its own dispatcher and maps the outcome or thrown exception to a
 * WorkerRunResult. That result is then passed to a transaction task run in the work database.
 */
package unnamed

import java.util.concurrent.CancellationException
import kotlinx.coroutines.withContext

suspend fun WorkerWrapperCoroutine(`this`: WorkerWrapperTask): Any? {

    var result: WorkerRunResult
    try {
        val dispatcher = `this`.workerDispatcher
        result = withContext(dispatcher) { SuspendDelegateCoroutine(`this`) } as WorkerRunResult
    } catch (e: WorkerStopException) {
        result = StoppedResult(e.stopReason)
    } catch (e: CancellationException) {
        // Cancellation is not rethrown here. It becomes a failed result, like an unexpected error,
        // but without logging.
        result = FailedResult(0)
    } catch (e: Throwable) {
        WorkLogger.get().error(WorkerWrapperTags.TAG, "Unexpected error in WorkerWrapper", e)
        result = FailedResult(0)
    }

    return `this`.workDatabase.runInTransaction(TransactionTask(1, result, `this`))
}

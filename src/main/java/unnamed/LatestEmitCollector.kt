/*
 * Runs onEmit for each value in its own coroutine in scope and keeps only the latest one: the job
 * stored in the shared holder is cancelled and joined before the next one starts.
 */
package unnamed

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

class LatestEmitCollector(
    private val holder: Ref.ObjectRef<Job?>,
    private val scope: CoroutineScope,
    private val onEmit: suspend FlowCollector<Any?>.(Any?) -> Unit,
    private val downstream: FlowCollector<Any?>,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // Cancel and wait for the job of the previous value before handling the new one
        holder.element?.let { previous ->
            previous.cancel(ChildCancelledException())
            previous.join()
        }
        // UNDISPATCHED runs onEmit at once, until it first suspends.
        holder.element = scope.launch(start = CoroutineStart.UNDISPATCHED) {
            downstream.onEmit(value)
        }
    }
}

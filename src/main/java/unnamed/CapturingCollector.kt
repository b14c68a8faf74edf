/*
 * Wraps a flow collector so that any exception thrown while emitting is stored in a shared holder
 * and then rethrown to the caller.
 */
package unnamed

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.FlowCollector

class CapturingCollector(
    private val delegate: FlowCollector<Any?>,
    private val errorHolder: Ref.ObjectRef<Throwable>
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        try {
            return delegate.emit(value)
        } catch (e: Throwable) {
            errorHolder.element = e;
            throw e
        }
    }
}

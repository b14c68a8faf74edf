/*
 * Lets a RecoveryHandler act as a FlowCollector. Each emitted value goes to the delegate's handle;
 * the suspension marker is passed up so the emitting flow suspends, and any other result is
 * replaced by Unit.
 */
package unnamed;

import kotlin.Unit;

import kotlinx.coroutines.flow.FlowCollector;

import kotlin.coroutines.Continuation;

public final class FlowCollectorAdapter implements FlowCollector {
    public final RecoveryHandler delegate;

    public FlowCollectorAdapter(DefaultRecoveryHandler recoveryHandler) {
        this.delegate = recoveryHandler;
    }

    @Override
    public final Object emit(Object obj, Continuation continuation) {
        // handle takes the continuation first and the value second, the reverse of emit's order.
        Object handle = this.delegate.handle(continuation, obj);
        // Returning COROUTINE_SUSPENDED tells the caller that the collector has suspended; the
        // delegate resumes the continuation later.
        if (handle == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return handle;
        }
        return Unit.INSTANCE;
    }
}

/*
 * Holds the saved state of DispatchingCollector.emit across a suspension. On resumption it records
 * the result and calls emit again with this continuation, passing null as the value.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import kotlin.coroutines.Continuation;

public final class EmitContinuation4 extends ContinuationImpl {
    /**
     * Slot for an object that emit keeps across the suspension.
     */
    Object L$0;
    int label;
    Object result;
    final DispatchingCollector this$0;

    public EmitContinuation4(DispatchingCollector dispatchingCollector, Continuation continuation) {
        super(continuation);
        this.this$0 = dispatchingCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit marks a resumed call for the state machine.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.emit(null, this);
    }
}

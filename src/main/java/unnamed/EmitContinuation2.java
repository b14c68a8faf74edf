/*
 * Holds the saved locals and step label for a suspended BoostPanelSyncCollector.emit call, and
 * resumes it by calling emit again.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import kotlin.coroutines.Continuation;

public final class EmitContinuation2 extends ContinuationImpl {
    Object L$0;
    Object L$1;
    Object L$2;
    int label;
    Object result;
    final BoostPanelSyncCollector this$0;

    public EmitContinuation2(BoostPanelSyncCollector $receiver, Continuation continuation) {
        super(continuation);
        this.this$0 = $receiver;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        // The top bit of label is set before re-entry, and the lower bits still hold the step
        // number.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.emit(null, this);
    }
}

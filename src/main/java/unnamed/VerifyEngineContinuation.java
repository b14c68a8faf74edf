/*
 * Resumes VpnProbe.verifyEngineReady on the owning probe with this continuation.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import kotlin.coroutines.Continuation;

public final class VerifyEngineContinuation extends ContinuationImpl {
    long J$0;
    Object L$0;
    int label;
    Object result;
    final VpnProbe this$0;

    public VerifyEngineContinuation(VpnProbe probe, Continuation continuation) {
        super(continuation);
        this.this$0 = probe;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit on label marks a resumption, so verifyEngineReady continues from the saved
        // label and fields; its first argument is passed as null.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.verifyEngineReady(null, this);
    }
}

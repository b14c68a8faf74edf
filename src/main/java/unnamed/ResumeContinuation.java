/*
 * Continuation for the suspend method AccelerationController2.resume: it keeps the resumed value
 * and the saved locals (L$0, L$1, I$0), and it re-enters resume with itself when the coroutine
 * continues.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import kotlin.coroutines.Continuation;

public final class ResumeContinuation extends ContinuationImpl {
    Object L$0;
    Object L$1;
    int I$0;
    Object result;
    int label;
    public ResumeContinuation(AccelerationController2 accelactionController, Continuation continuation) {
        super(continuation);
        this.this$0 = accelactionController;
    }
    final AccelerationController2 this$0;

    @Override
    public final Object invokeSuspend(Object value) {
        this.result = value;
        // The sign bit on label tells resume that this is a resumption, not a first call.
        this.label |= Integer.MIN_VALUE;
        return this$0.resume(null, null, this);
    }
}

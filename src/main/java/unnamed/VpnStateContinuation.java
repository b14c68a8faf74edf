/*
 * Coroutine continuation for VpnAccelerationController.ignoreStoppedDuringStartup. Its L$ fields
 * and label keep that method's state across suspension, and resuming re-enters the method with
 * this object.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import kotlin.coroutines.Continuation;

public final class VpnStateContinuation extends ContinuationImpl {

    Object L$0;
    Object L$1;
    int label;
    Object result;
    final VpnAccelerationController this$0;

    public VpnStateContinuation(VpnAccelerationController controller, Continuation continuation) {
        super(continuation);
        this.this$0 = controller;
    }

    @Override
    public final Object invokeSuspend( Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // The argument is null because the re-entered method resumes from the state stored in this
        // continuation.
        return this.this$0.ignoreStoppedDuringStartup(null, (Continuation) this);
    }
}

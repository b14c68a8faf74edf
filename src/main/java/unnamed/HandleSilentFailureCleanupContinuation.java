/*
 * Continuation that stores the resumed result and re-enters
 * VpnAccelerationController.handleSilentFailureCleanup with itself.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import kotlin.coroutines.Continuation;

public final class HandleSilentFailureCleanupContinuation extends ContinuationImpl {
    Object L$0;
    int label;
    Object result;
    final VpnAccelerationController this$0;

    public HandleSilentFailureCleanupContinuation(VpnAccelerationController vpnAccelerationController, Continuation continuation) {
        super(continuation);
        this.this$0 = vpnAccelerationController;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the top bit of label while keeping the lower bits, then calls
        // handleSilentFailureCleanup with a null first argument and this continuation.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.handleSilentFailureCleanup(null, this);
    }
}

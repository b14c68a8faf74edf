/*
 * Continuation that stores the resumed result and re-enters
 * VpnAccelerationController.reportNodeAcceleration with itself. L$0 and L$1 are slots that are not
 * set in this class.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import kotlin.coroutines.Continuation;

public final class ReportNodeAccelerationContinuation extends ContinuationImpl {
    Object L$0;
    Object L$1;
    int label;
    Object result;
    final VpnAccelerationController this$0;

    public ReportNodeAccelerationContinuation(VpnAccelerationController vpnAccelerationController, Continuation continuation) {
        super(continuation);
        this.this$0 = vpnAccelerationController;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the top bit of label while keeping the lower bits, then calls
        // reportNodeAcceleration with a null first argument and this continuation.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.reportNodeAcceleration(null, this);
    }
}

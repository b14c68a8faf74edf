/*
 * Coroutine continuation for VpnAccelerationController.resolveVpnOwnershipForClick. Its L$, I$ and
 * J$ fields keep that method's locals across suspension, and resuming re-enters the method with
 * this object.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import kotlin.coroutines.Continuation;

public final class VpnOwnershipClickContinuation extends ContinuationImpl {

    int I$0;
    long J$0;
    Object L$0;
    Object L$1;
    Object L$2;
    int label;
    Object result;
    final VpnAccelerationController this$0;

    public VpnOwnershipClickContinuation(VpnAccelerationController controller, Continuation continuation) {
        super(continuation);
        this.this$0 = controller;
    }

    @Override
    public final Object invokeSuspend( final Object result) {
        this.result = result;
        // Setting the sign bit of label marks this as a resumption, so the re-entered method
        // reuses this continuation instead of creating a new one.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.resolveVpnOwnershipForClick(null, (Continuation) this);
    }
}

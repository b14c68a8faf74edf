/*
 * Continuation for processVpnServiceStatus. On resume, it stores the result, sets the sign bit of
 * label and re-enters that method with null and itself as the continuation.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import kotlin.coroutines.Continuation;

public final class VpnStatusContinuation extends ContinuationImpl {
	Object result;
	final VpnAccelerationController this$0;
	int label;
	Object L$0;

	public VpnStatusContinuation(final VpnAccelerationController controller, final Continuation continuation) {
		super(continuation);
		this.this$0 = controller;
	}

	@Override
	public final Object invokeSuspend(final Object result) {
		this.result = result;
		this.label |= Integer.MIN_VALUE;
		return this.this$0.processVpnServiceStatus(null, this);
	}
}

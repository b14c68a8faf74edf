/*
 * Continuation frame for a suspending StatusBarHelper.suspendFor call; its fields carry locals and
 * the resume result across suspension.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import kotlin.coroutines.Continuation;

/**
 * 挂起回调状态
 */
public final class SuspendInvokeState extends ContinuationImpl {
    Object L$0;
    Object L$1;
    long J$0;
    int label;
    Object result;

    public SuspendInvokeState(Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Setting the sign bit of label marks the frame as resumed, so suspendFor continues from
        // it instead of starting fresh.
        this.label |= Integer.MIN_VALUE;
        return StatusBarHelper.suspendFor(0L, this, null);
    }
}

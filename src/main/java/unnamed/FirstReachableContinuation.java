/*
 * Holds the saved state of NetworkProbe.firstReachable across a suspension. On resumption it
 * stores the result and calls that method again with this continuation, passing null and zero.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import kotlin.coroutines.Continuation;

public final class FirstReachableContinuation extends ContinuationImpl {
    /**
     * The long and object slots keep firstReachable's locals across the suspension.
     */
    long J$0;
    Object L$0;
    int label;
    Object result;
    final NetworkProbe this$0;

    public FirstReachableContinuation(NetworkProbe networkProbe, Continuation continuation) {
        super(continuation);
        this.this$0 = networkProbe;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit marks a resumed call for the state machine.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.firstReachable(null, 0L, this);
    }
}

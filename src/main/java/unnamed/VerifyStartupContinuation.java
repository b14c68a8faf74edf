/*
 * Saves the state of NetworkProbe.verifyStartup across suspensions. J$0, the L$ fields and Z$0
 * keep its local values, and label keeps its resume point. invokeSuspend stores the resumed value,
 * sets the high bit of label to mark the call as a resumption, then re-enters verifyStartup with
 * default arguments. The function then reads its state from this object.
 */
package unnamed;

public final class VerifyStartupContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    long J$0;
    Object L$0;
    Object L$1;
    Object L$2;
    Object L$3;
    boolean Z$0;
    int label;
    Object result;
    final NetworkProbe this$0;

    public VerifyStartupContinuation(NetworkProbe networkProbe, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.this$0 = networkProbe;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.verifyStartup(false, 0L, null, null, null, this);
    }
}

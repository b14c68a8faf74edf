/*
 * Holds the suspended state of GameTrafficMonitor.awaitProxyOutboundTcpConnection: saved objects,
 * three longs, the result and the resume label.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import kotlin.coroutines.Continuation;

public final class AwaitProxyConnectionContinuation extends ContinuationImpl {
    Object L$0;
    Object L$1;
    long J$0;
    long J$1;
    long J$2;
    Object result;
    int label;
    final GameTrafficMonitor this$0;

    public AwaitProxyConnectionContinuation(GameTrafficMonitor gameTrafficMonitor, Continuation continuation) {
        super(continuation);
        this.this$0 = gameTrafficMonitor;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit marks this object as resuming, so the method picks up from its saved fields
        // instead of starting again.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.awaitProxyOutboundTcpConnection(null, 0L, 0L, null, this);
    }
}

/*
 * A continuation object for a suspended awaitProxyOutboundTraffic call. Its J$, L$ and label
 * fields hold the call's saved state between suspensions. invokeSuspend re-enters the monitor's
 * method with this object.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ProxyTrafficContinuation extends ContinuationImpl {
    long J$0;
    long J$1;
    long J$2;
    Object L$0;
    int label;
    Object result;
    final /* synthetic */ GameTrafficMonitor this$0;

    public ProxyTrafficContinuation(GameTrafficMonitor gameTrafficMonitor, Continuation continuation) {
        super(continuation);
        this.this$0 = gameTrafficMonitor;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit of label before re-entry marks this as a resumption. The null and
        // 0L arguments are passed alongside, while the saved fields keep the real values.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.awaitProxyOutboundTraffic(null, 0L, 0L, this);
    }
}

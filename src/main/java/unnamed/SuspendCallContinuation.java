/*
 * Keeps a NotificationStopManager suspend call's state between suspensions, following the standard
 * Kotlin suspend-function convention. The I$0, J$0, Z$0 and Z$1 fields hold the locals saved
 * across a suspension, label records where to resume, and invokeSuspend stores the result and
 * calls the manager's resume with this object.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import kotlin.coroutines.Continuation;

public final class SuspendCallContinuation extends ContinuationImpl {
    int I$0;
    long J$0;
    boolean Z$0;
    boolean Z$1;
    int label;
    Object result;
    final NotificationStopManager manager;

    public SuspendCallContinuation(NotificationStopManager manager, Continuation completion) {
        super(completion);
        this.manager = manager;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Setting the sign bit of label marks this as a resumed call, so resume can tell it apart
        // from a fresh entry that passes a new continuation.
        this.label |= 0x80000000;
        return this.manager.resume(this);
    }
}

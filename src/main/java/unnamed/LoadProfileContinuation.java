/*
 * Coroutine continuation for MeFragment's local-profile load. Each resume stores the result and
 * re-enters loadLocalProfile with this continuation, so the load proceeds from its saved label.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import kotlin.coroutines.Continuation;

public final class LoadProfileContinuation extends ContinuationImpl {
    final MeFragment meFragment;
    Object result;
    int label;

    public LoadProfileContinuation(MeFragment meFragment, Continuation completion) {
        super(completion);
        this.meFragment = meFragment;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Setting the top bit flags the call as a resume, letting loadLocalProfile recognise this
        // continuation instead of making a new one.
        this.label |= 0x80000000;
        return MeFragment._access$loadLocalProfile(this.meFragment, this);
    }
}

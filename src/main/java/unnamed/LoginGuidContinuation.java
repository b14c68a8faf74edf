/*
 * Resumes ViewUtils2.requireLoggedInGuid with the result delivered to it.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import kotlin.coroutines.Continuation;

/**
 * Continuation state for the suspend function {@link ViewUtils2#requireLoggedInGuid}.
 */
public final class LoginGuidContinuation extends ContinuationImpl {
    Object L$0;
    int label;
    Object result;

    public LoginGuidContinuation(Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Setting the sign bit of label tells requireLoggedInGuid it is being resumed, so it
        // reuses this object and continues from the stored label.
        this.label |= Integer.MIN_VALUE;
        return ViewUtils2.requireLoggedInGuid(this);
    }
}

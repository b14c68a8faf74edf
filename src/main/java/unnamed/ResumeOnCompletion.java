/*
 * Job completion handler that hands the job's final state to a waiting continuation. A Failure
 * state resumes it with that failure's exception. Any other state resumes it successfully with the
 * state itself. The Throwable passed to onCancelled is not used; the outcome is read from the job
 * instead.
 */
package unnamed;

public final class ResumeOnCompletion extends CancellableContinuation {
    public final ContinuationHolder continuation;

    public ResumeOnCompletion(ContinuationHolder continuation) {
        this.continuation = continuation;
    }

    @Override
    public final boolean allowsResume() {
        // Returns false for every call.
        return false;
    }

    // Resumes the waiting continuation with the job's final state or its failure.
    @Override
    public final void onCancelled(Throwable th) {
        Object state = getJob().getState();
        if (state instanceof Failure) {
            Throwable failure = ((Failure) state).exception;
            CancellableContinuation2 continuation = this.continuation;
            continuation.resumeWith(ResultKt.createFailure(failure));
        } else {
            CancellableContinuation2 continuation2 = this.continuation;
            continuation2.resumeWith(ResourceStrings.success(state));
        }
    }
}

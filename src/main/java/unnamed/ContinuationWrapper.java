/*
 * Continuation for a TaskRunner suspend call: it stores the resumed value in result and calls
 * TaskRunner.run again with itself, while label holds the state machine step and L$0 a saved
 * local.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ContinuationWrapper extends ContinuationImpl {

    Object result;
    int label;
    public ContinuationWrapper(TaskRunner runner, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = runner;
    }
    final TaskRunner this$0;
    Object L$0;

    @Override
    public final Object invokeSuspend(Object value) {
        this.result = value;
        // Setting the sign bit of label tells run that this is a resumption, not a fresh call.
        this.label |= Integer.MIN_VALUE;
        return TaskRunner.run(this$0, this);
    }
}

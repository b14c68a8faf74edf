/*
 * Adapts a BranchingFunction to ResultDispatcher.Listener: each onResult call passes the
 * OperationResult straight to the stored callback.
 */
package unnamed;

public final class CallbackListener extends ResultDispatcher.Listener {
    public final BranchingFunction callback;

    public CallbackListener(BranchingFunction callback) {
        super();
        this.callback = callback;
    }

    @Override
    public final void onResult(OperationResult result) {
        this.callback.invoke(result);
    }
}

/*
 * Links a child job to its parent Job2: onCancel passes this handler's own job to
 * parent.cancelByParent, childCancelled forwards a cause to that job's cancelByChild, and
 * handlesCancelling always reports true.
 */
package unnamed;

public final class ContinuationCanceller extends JobCompletionHandler implements ChildCancelHandle {

    public final Job2 parent;

    public ContinuationCanceller(Job2 parent) {
        this.parent = parent;
    }

    @Override
    public final boolean childCancelled(Throwable cause) {
        return getJob().cancelByChild(cause);
    }

    @Override
    public final boolean handlesCancelling() {
        return true;
    }

    @Override
    public final void onCancel(Throwable cause) {
        this.parent.cancelByParent(this.getJob());
    }
}

/*
 * Reacts to lifecycle events in one of two ways, chosen by kind when the object is built. Kind 0
 * handles ON_CREATE: it gives an ObservableSource the dispatcher for an activity and then replays
 * that source's pending value. Any other kind handles ON_DESTROY: it removes an ObserverRecord
 * from its ObserverRegistry. Every other event is ignored.
 */
package unnamed;

import androidx.lifecycle.LifecycleOwner;

public final class LifecycleCallback implements LifecycleEventListener {
    public final int kind;
    public final Object target;

    /**
     * What target and result must hold depends on kind. Kind 0 needs an ObservableSource and a
     * ComponentActivity; any other kind needs an ObserverRegistry and an ObserverRecord. A
     * mismatch fails with a cast error once an event arrives.
     */
    public LifecycleCallback(int kind, Object target, Object result) {
        this.kind = kind;
        this.target = target;
        this.result = result;
    }

    public final Object result;

    @Override
    public final void onStateChanged(LifecycleOwner owner, androidx.lifecycle.Lifecycle.Event event) {
        int kind = this.kind;
        Object result = this.result;
        Object target = this.target;
        switch (kind) {
            case 0:
                ObservableSource observableSource = (ObservableSource) target;
                androidx.activity.ComponentActivity activityHost = (androidx.activity.ComponentActivity) result;
                int i = androidx.activity.ComponentActivity.A;
                observableSource.getClass();
                if (event == androidx.lifecycle.Lifecycle.Event.ON_CREATE) {
                    ObservableSource observable = observableSource;
                    // The dispatcher is set before notifyChanged so that the pending value goes
                    // out through it.
                    observable.dispatcher = BackInvokedHelper.INSTANCE.getDispatcher(activityHost);
                    observableSource.notifyChanged(observableSource.pendingValue);
                    return;
                }
                return;
            default:
                ObserverRegistry observerRegistry = (ObserverRegistry) target;
                ObserverRecord observerRecord = (ObserverRecord) result;
                observerRegistry.getClass();
                if (event == androidx.lifecycle.Lifecycle.Event.ON_DESTROY) {
                    observerRegistry.unregister(observerRecord);
                    return;
                }
                return;
        }
    }
}

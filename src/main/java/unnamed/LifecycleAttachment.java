/*
 * Ties a host's saved state provider to a lifecycle under a fixed tag. attach registers the
 * provider in the given registry and starts observing the lifecycle; a second attach before
 * destruction fails through ThrowHelper. On ON_DESTROY the flag is cleared and observing stops, so
 * the object can be attached again.
 */
package unnamed;

public final class LifecycleAttachment implements EventObserver, AutoCloseable {

    public boolean attached;
    public final SavedStateHandleStore host;
    public final String tag;

    public LifecycleAttachment(String tag, SavedStateHandleStore host) {
        this.tag = tag;
        this.host = host;
    }

    public final void attach(LifecycleHandle lifecycle, StateRegistry registry) {
        // Both arguments are null-checked before any state changes.
        registry.getClass();
        lifecycle.getClass();
        if (!this.attached) {
            this.attached = true;
            lifecycle.addObserver(this);
            StateProvider provider = host.registry.savedStateProvider;
            registry.registerSavedStateProvider(tag, provider);
            return;
        }
        ThrowHelper.throwIllegalStateMessage("Already attached to lifecycleOwner");
    }

    @Override // unnamed.EventObserver
    public final void onStateChanged(LifecycleSource source, androidx.lifecycle.Lifecycle.Event event) {
        if (event == androidx.lifecycle.Lifecycle.Event.ON_DESTROY) {
            // Clearing the flag first lets a later attach succeed.
            attached = false;
            LifecycleHandle lifecycle = source.getLifecycle();
            lifecycle.removeObserver(this);
        }
    }

    @Override // java.lang.AutoCloseable
    public final void close() {
    }
}

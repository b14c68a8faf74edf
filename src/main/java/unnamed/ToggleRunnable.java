/*
 * Refreshes StatusBarHelper, then stores this runnable's enabled flag into the holder's
 * ToggleState.
 */
package unnamed;

public final class ToggleRunnable implements Runnable {

    public final ToggleHolder holder;
    public final boolean enabled;

    public ToggleRunnable(final ToggleHolder holder, final boolean enabled ) {
        this.holder = holder;
        this.enabled = enabled;
    }

    @Override
    public final void run() {
        StatusBarHelper.refresh();
        final ToggleState toggleState = (ToggleState) holder.state;
        final boolean enabled = toggleState.enabled;
        final boolean toggleEnabled = this.enabled;
        toggleState.enabled = toggleEnabled;
        // The notifier fires only on an actual change, so posting the same value again notifies
        // nobody.
        if (enabled != toggleEnabled) {
            ((ListenerNotifier) toggleState.notifier).notifyChanged(toggleEnabled);
        }
    }
}

/*
 * Forwards each lifecycle callback to every listener in a weakly keyed set, so registering a
 * listener does not keep it reachable.
 */
package unnamed;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

public final class CompositeListener implements LifecycleCallbacks {
    /**
     * Every element must be a Listener or dispatch throws ClassCastException; each callback
     * iterates StatusBarHelper.toList of this set.
     */
    public final Set listeners = Collections.newSetFromMap(new WeakHashMap());

    @Override
    public final void onOpen() {
        for (Object listener : StatusBarHelper.toList(listeners)) {
            ((Listener) listener).onOpen();
        }
    }

    @Override
    public final void onClose() {
        for (Object listener : StatusBarHelper.toList(listeners)) {
            ((Listener) listener).onClose();
        }
    }

    @Override
    public final void onReset() {
        for (Object listener : StatusBarHelper.toList(listeners)) {
            ((Listener) listener).onReset();
        }
    }
}

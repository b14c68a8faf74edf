/*
 * Forwards a state change to every listener held by the owner, and must run on the main thread.
 * The listener set is copied while holding the owner's lock and iterated after releasing it.
 * Callbacks can therefore change the set without a concurrent-modification error and without
 * running under the lock.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;

public final class ListenerNotifier implements StateListener {
    public final ListenerHolder owner;

    public ListenerNotifier(ListenerHolder listenerHolder) {
        this.owner = listenerHolder;
    }

    @Override // unnamed.StateListener
    public final void onStateChanged(boolean z) {
        ThreadUtil.assertMainThread();
        ArrayList arrayList = null;
        synchronized (this.owner) {
            arrayList = new ArrayList((HashSet) this.owner.listeners);
        }
        Iterator it = arrayList.iterator();
        while (it.hasNext()) {
            ((StateListener) it.next()).onStateChanged(z);
        }
    }
}

/*
 * Bundles a lock object, an initially empty listener list and a closed flag that starts false.
 */
package unnamed;

import java.util.ArrayList;

public final class SyncGroup {
    public final Object lock;

    public final ArrayList listeners;

    public boolean closed;

    public SyncGroup(PostingExecutor handlerScope, ParentJob parentJob) {
        this.listeners = new ArrayList();
        this.lock = new Object();
    }
}

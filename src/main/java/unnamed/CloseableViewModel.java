/*
 * Holds resources that are closed together when the owner is cleared, in two groups inside one
 * CloseableSet: keyed entries and an unkeyed collection. Every change to the groups happens under
 * the set's lock. Once clear$lifecycle_viewmodel sets isClosed, a resource passed to an add method
 * is closed at once instead of being stored. After closing, clear$lifecycle_viewmodel calls
 * onCleared, which subclasses can override.
 */
package unnamed;

import java.io.Closeable;
import java.util.Collection;

public abstract class CloseableViewModel {
    public final CloseableSet closeables = new CloseableSet();

    public void onCleared() {
    }

    public final void addCloseable(String key, AutoCloseable closeable) {
        CloseableSet closeableSet = this.closeables;
        if (closeableSet != null) {
            // Adding after the clear closes the resource immediately rather than storing it.
            if (closeableSet.isClosed) {
                CloseableSet.closeQuietly(closeable);
            } else {
                AutoCloseable closeable2;
                synchronized (closeableSet.lock) {
                    // put returns whatever was stored under the same key, and that old resource is
                    // closed after the lock is released, so re-adding under one key replaces and
                    // closes the previous value.
                    closeable2 = (AutoCloseable) closeableSet.keyedCloseables.put(key, closeable);
                }
                CloseableSet.closeQuietly(closeable2);
            }
        }
    }

    public final void clear$lifecycle_viewmodel() {
        CloseableSet closeableSet = this.closeables;
        if (closeableSet != null && !closeableSet.isClosed) {
            // isClosed is set before the lock is taken, so add calls that check it from here on
            // close their resource instead of storing it.
            closeableSet.isClosed = true;
            synchronized (closeableSet.lock) {
                for (AutoCloseable closeQuietly : (Collection<AutoCloseable>) closeableSet.keyedCloseables.values()) {
                    CloseableSet.closeQuietly(closeQuietly);
                }
                for (AutoCloseable closeQuietly2 : (Iterable<AutoCloseable>) closeableSet.closeables) {
                    CloseableSet.closeQuietly(closeQuietly2);
                }
                // Only the unkeyed collection is emptied; keyed entries stay in the map after
                // being closed, so getCloseable can still return them.
                closeableSet.closeables.clear();
            }
        }
        // onCleared runs on every call, even when the set was already closed.
        onCleared();
    }

    /**
     * The cast to T is unchecked, so a wrong type only fails where the caller uses the result; a
     * missing key gives null.
     */
    public final <T extends AutoCloseable> T getCloseable(String key) {
        CloseableSet closeableSet = this.closeables;
        if (closeableSet != null) {
            synchronized (closeableSet.lock) {
                AutoCloseable autoCloseable = (AutoCloseable) closeableSet.keyedCloseables.get(key);
                if (autoCloseable != null) {
                    return (T) autoCloseable;
                }
            }
        }
        return null;
    }

    public void addCloseable(AutoCloseable closeable) {
        CloseableSet closeableSet = this.closeables;
        if (closeableSet != null) {
            if (closeableSet.isClosed) {
                CloseableSet.closeQuietly(closeable);
            } else {
                synchronized (closeableSet.lock) {
                    closeableSet.closeables.add(closeable);
                }
            }
        }
    }

    public void addCloseable(Closeable closeable) {
        CloseableSet closeableSet = this.closeables;
        if (closeableSet != null) {
            // A Closeable is an AutoCloseable, so this overload stores into the same unkeyed
            // collection as the one above.
            AutoCloseable autoCloseable = closeable;
            if (closeableSet.isClosed) {
                CloseableSet.closeQuietly(autoCloseable);
            } else {
                synchronized (closeableSet.lock) {
                    closeableSet.closeables.add(autoCloseable);
                }
            }
        }
    }
}

/*
 * Wrapper key handed out from one shared pool, with equality and hash delegated to the wrapped
 * key.
 */
package unnamed;

import java.util.ArrayDeque;

public final class PooledKey {

    public static final ArrayDeque pool = new ArrayDeque(0);

    public Object key;

    public static PooledKey obtain(Object key) {
        // The pool is shared by all callers, so it is locked while polled; an empty pool yields a
        // new instance.
        synchronized (pool) {
            PooledKey obj = (PooledKey) pool.poll();
            if (obj == null) {
                obj = new PooledKey();
            }

            obj.key = key;
            return obj;
        }
    }

    @Override
    public final boolean equals(Object object) {
        if (object instanceof PooledKey) {
            PooledKey pooledKey = (PooledKey) object;
            // The wrapped key must be non-null, or equals and hashCode throw NullPointerException.
            if (key.equals(pooledKey.key)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return key.hashCode();
    }

}

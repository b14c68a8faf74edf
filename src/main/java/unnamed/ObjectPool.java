/*
 * Hands out pooled items from a growable ring of slots, with all bookkeeping done under the pool's
 * monitor. acquire fills empty slots lazily through allocate and takes the first item whose
 * allocateLocked accepts this pool. release lowers the count and lets freeLocked return any
 * waiters, then resumes them after the lock is left.
 */
package unnamed;

import java.util.Arrays;

public abstract class ObjectPool {
    public PooledItem[] items;
    public int cursor = 0;
    public int size = 0;

    public abstract PooledItem allocate();

    public abstract PooledItem[] allocateArray();

    public final PooledItem acquire() {
        PooledItem pooledItem;
        synchronized (this) {
            PooledItem[] slots = this.items;
            if (slots == null) {
                slots = allocateArray();
                this.items = slots;
            } else if (this.size >= slots.length) {
                slots = (PooledItem[]) Arrays.copyOf(slots, slots.length * 2);
                this.items = slots;
            }
            int index = this.cursor;
            // Walk the ring from the cursor until an item accepts this pool
            while (true) {
                pooledItem = slots[index];
                if (pooledItem == null) {
                    pooledItem = allocate();
                    slots[index] = pooledItem;
                }
                index++;
                if (index >= slots.length) {
                    index = 0;
                }
                if (pooledItem.allocateLocked(this)) {
                    break;
                }
            }
            // The next scan starts just past the slot that was claimed.
            this.cursor = index;
            this.size++;
        }
        return pooledItem;
    }

    public final void release(PooledItem pooledItem) {
        Resumable[] waiters;
        synchronized (this) {
            int remaining = this.size - 1;
            this.size = remaining;
            // Once nothing is in use, scanning starts again from slot 0.
            if (remaining == 0) {
                this.cursor = 0;
            }
            waiters = pooledItem.freeLocked(this);
        }
        // Waiters are resumed outside the synchronized block, so their continuations never run
        // while the pool lock is held.
        int length = waiters.length;
        for (int i = 0; i < length; i++) {
            Resumable waiter = waiters[i];
            if (waiter != null) {
                waiter.resumeWith(UnitValue.INSTANCE);
            }
        }
    }
}

package unnamed;

/**
 * A pool with a maximum size that stores its instances in an array.
 */
public class ObjectPool2 implements ObjectPool {
    public final Object[] items;

    public int size;

    /**
     * Constructs a new {@code ObjectPool2} for the given max pool size.
     *
     * @param maxSize The maximum size of the pool.
     */
    public ObjectPool2(int maxSize) {
        if (maxSize <= 0) {
            ThrowHelper2.throwIllegalArgument("The max pool size must be > 0");
            throw null;
        }
        items = new Object[maxSize];
    }

    public ObjectPool2() {
        this(256);
    }

    /**
     * Releases the given item into the pool, without checking whether it is already there.
     *
     * @param instance The instance to release into the pool.
     */
    public void add(PoolEntry instance) {
        // When the pool is full, the item is dropped silently.
        if (size < items.length) {
            items[size] = instance;
            size++;
        }
    }

    @Override
    public Object acquire() {
        if (size > 0) {
            size--;
            // Last in, first out. The slot is cleared so the pool keeps no reference to an item it
            // has handed out.
            Object instance = items[size];
            instance.getClass();
            items[size] = null;
            return instance;
        } else {
            return null;
        }
    }

    @Override
    public boolean release(Object instance) {
        // An identity scan over all held items, O(size) per release; a duplicate is reported
        // through ThrowHelper.
        for (int i = 0; i < size; i++) {
            if (items[i] == instance) {
                ThrowHelper.throwIllegalStateMessage("Already in the pool!");
                return false;
            }
        }
        if (size < items.length) {
            items[size] = instance;
            size++;
            return true;
        }
        // The pool is full; the caller keeps the instance.
        return false;
    }
}

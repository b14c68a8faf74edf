package unnamed;

/**
 * Pairs the store with a BoundedCache of size 4.
 */
public final class StoreCache {

    public final ConnectionDatabase store;
    public final BoundedCache cache;

    public StoreCache(ConnectionDatabase store) {
        this.store = store;
        this.cache = new BoundedCache(4);
    }

}

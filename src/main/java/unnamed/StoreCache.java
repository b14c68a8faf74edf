/*
 * Pairs a Room database with a BoundedCache created with the argument 4.
 */
package unnamed;

public final class StoreCache {

    public final androidx.room.RoomDatabase store;
    public final BoundedCache cache;

    public StoreCache(androidx.room.RoomDatabase store) {
        this.store = store;
        this.cache = new BoundedCache(4);
    }

}

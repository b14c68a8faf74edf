/*
 * Runs its initializer on the first get, stores the result, drops the initializer, and returns the
 * stored value on every later get.
 */
package unnamed;

public final class LazyValue implements ValueProvider {
    public static final Object UNINITIALIZED = new Object();
    public volatile ValueInitializer initializer;
    public volatile Object value = UNINITIALIZED;

    @Override
    public final Object get() {
        Object local;
        local = this.value;
        if (local == UNINITIALIZED) {
            ValueProvider provider = this.initializer;
            if (provider == null) {
                // A cleared initializer means another caller has already stored the value, which
                // is written before the clear, so re-reading value returns it.
                return this.value;
            }
            local = provider.get();
            this.value = local;
            this.initializer = null;
        }
        return local;
    }
}

/*
 * Lazy value that runs its initializer on the first read and publishes the result with a
 * compare-and-set on _value, using AnimatableValueParser.TYPE_17 as the not-yet-set marker. It
 * takes no lock, so concurrent first reads may each run the initializer. Only one result is ever
 * stored, and every later read returns it.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

import java.io.Serializable;
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public final class SynchronizedLazyImpl implements LazyValue, Serializable {
    public static final AtomicReferenceFieldUpdater VALUE_UPDATER = AtomicReferenceFieldUpdater.newUpdater(SynchronizedLazyImpl.class, Object.class, "_value");
    private volatile Function0 initializer;
    private volatile Object _value;
    private final Object final_;

    public SynchronizedLazyImpl(Function0 initializer) {
        this.initializer = initializer;
        Object uninitialized = AnimatableValueParser.TYPE_17;
        this._value = uninitialized;
        this.final_ = uninitialized;
    }

    @Override
    public final Object getValue() {
        Object current = this._value;
        Object uninitialized = AnimatableValueParser.TYPE_17;
        if(current != uninitialized) {
            return current;
        }
        Function0 initializer = this.initializer;
        if(initializer != null) {
            // Runs outside any lock; a thread that loses the race has its result discarded.
            Object computed = initializer.invoke();
            // Only the first thread to publish its value wins; the rest read it back.
            do {
                if(SynchronizedLazyImpl.VALUE_UPDATER.compareAndSet(this, uninitialized, computed)) {
                    // Clearing the initializer releases it once the value is stored.
                    this.initializer = null;
                    return computed;
                }
            }
            while(SynchronizedLazyImpl.VALUE_UPDATER.get(this) == uninitialized);
        }
        return this._value;
    }

    @Override
    public final String toString() {
        // Reports the uninitialized state without triggering the initializer.
        return this._value == AnimatableValueParser.TYPE_17 ? "Lazy value not initialized yet." : String.valueOf(this.getValue());
    }
}

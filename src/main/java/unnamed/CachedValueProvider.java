/*
 * Two entry points that read a String through CacheStore.get, each pairing a gate with a supplier
 * built from the application context and passing the cache key. The gated variant passes 1, a
 * 1-day and a 200 ms duration and a final true, and first checks Logger2's config. The other
 * passes 3, a 1-day and a 3-second duration and a final false, and also gives the key to its
 * supplier.
 */
package unnamed;

import android.content.Context;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

public class CachedValueProvider {

    public static String resolveCachedValue(final CacheKey cacheKey, final Context context) {
        // When Logger2's config is not enabled, CacheStore is skipped entirely and the caller
        // receives an empty string, not null.
        if(!Logger2.getConfig().enabled) {
            return "";
        }

        ConcurrentHashMap entries = CacheStore.entries;

        // A null context is passed on as null instead of failing; otherwise only the application
        // context reaches the supplier.
        Context appContext = context == null ? null : context.getApplicationContext();
        CacheGate cacheGate = new CacheGate();
        ValueSupplier valueSupplier = new ValueSupplier(0, appContext);

        return (String) CacheStore.get(
                1,
                1L,
                TimeUnit.DAYS,
                cacheGate,
                valueSupplier,
                true,
                200L,
                TimeUnit.MILLISECONDS,
                cacheKey,
                true);
    }

    public static String resolveCachedValueNoGate(final CacheKey cacheKey, final Context context) {
        ConcurrentHashMap entries = CacheStore.entries;

        Context appContext = context == null ? null : context.getApplicationContext();
        FallbackGate fallbackGate = new FallbackGate();
        FallbackSupplier fallbackSupplier = new FallbackSupplier(cacheKey, appContext);

        return (String) CacheStore.get(
                3,
                1L,
                TimeUnit.DAYS,
                fallbackGate,
                fallbackSupplier,
                true,
                3L,
                TimeUnit.SECONDS,
                cacheKey,
                false);
    }
}

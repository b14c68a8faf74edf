/*
 * Base for cacheable requests. The constructor builds a cache entry from the global defaults in
 * CacheSettings, and the cache key comes from the pending items and the key name.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

public abstract class CachedRequest extends BaseRequest {
   public final boolean cacheable;
   public final CacheEntry cacheEntry;
   public final String cacheKeyName;
   public final int cacheVersion;
   public ArrayList pendingItems;
   public final HeaderStore responseHeaders = new HeaderStore();

   public CachedRequest(String cacheKeyName, int cacheVersion) {
      this.cacheable = true;
      this.cacheKeyName = cacheKeyName;
      this.cacheVersion = cacheVersion;
      CacheEntry defaultEntry = CacheSettings.INSTANCE.defaultEntry;
      CacheEntry entry = new CacheEntry(0);
      entry.validMills = Long.MAX_VALUE;
      entry.policy = defaultEntry.policy;
      entry.mode = defaultEntry.mode;
      long validMills = defaultEntry.validMills;
      // A default validity that is not positive makes construction fail, so a built cacheEntry
      // always holds a positive validMills.
      if (validMills <= 0L) {
         ErrorHelper.fail(Intrinsics.concat(validMills, "validTime > 0 required but it was "));
         throw null;
      }

      entry.validMills = validMills;
      this.cacheEntry = entry;
   }

   public String getCacheKey() {
      return CacheLookup.find(CacheKeys.of(this.pendingItems), this.cacheKeyName).key;
   }

   public final CachedRequest withCacheMode() {
      // Changes the request's own entry and returns this, so the call can be chained.
      this.cacheEntry.mode = 1;
      return this;
   }
}

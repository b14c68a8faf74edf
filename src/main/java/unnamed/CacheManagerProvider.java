/*
 * Lazily creates the shared CacheManager and gives it the CacheStore singleton, which is created
 * under a class-level lock. A null context returns null and creates nothing.
 */
package unnamed;

import android.content.Context;

public class CacheManagerProvider {
    public static CacheManager getCacheManager(Context context, String str) {
        CacheStore cacheStore;
        if (context == null) {
            return null;
        }
        if (CacheManager.instance == null) {
            synchronized (CacheStore.class) {
                // str is used only when the store is first created; later calls with a different
                // value get the existing store.
                if (CacheStore.instance == null) {
                    CacheStore.instance = new CacheStore(context, str);
                }
                cacheStore = CacheStore.instance;
            }
            CacheManager.store = cacheStore;
            CacheManager.instance = new CacheManager();
        }
        return CacheManager.instance;
    }
}

// Stand-in for rxhttp.RxHttpPlugins (RxHttp, not served): the OkHttpClient all RxHttp requests use, and the
// global cache (directory, size cap, CacheMode, valid time). The cache sits in front of the client's own
// interceptors, so it also answers when they fail (e.g. no network); its key is method, URL (less the query
// names given to setExcludeCacheKeys) and body.
package rxhttp;

import java.io.File;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import okhttp3.OkHttpClient;
import rxhttp.wrapper.cahce.CacheMode;

public final class RxHttpPlugins {
    private static final RxHttpPlugins INSTANCE = new RxHttpPlugins();
    private OkHttpClient client, cachingClient;
    File cacheDir;
    long cacheMaxSize, cacheValidTime = Long.MAX_VALUE;
    CacheMode cacheMode = CacheMode.ONLY_NETWORK;
    Set<String> excludeCacheKeys = Collections.emptySet();

    private RxHttpPlugins() {}

    public static RxHttpPlugins init(OkHttpClient okHttpClient) {
        synchronized (INSTANCE) {
            INSTANCE.client = okHttpClient;
            INSTANCE.cachingClient = null;
        }
        return INSTANCE;
    }

    public RxHttpPlugins setExcludeCacheKeys(String... keys) {
        excludeCacheKeys = new HashSet<>(Arrays.asList(keys));
        return this;
    }

    public synchronized RxHttpPlugins setCache(File dir, long maxSize, CacheMode mode, long validTime) {
        cacheDir = dir;
        cacheMaxSize = maxSize;
        cacheMode = mode;
        cacheValidTime = validTime <= 0 ? Long.MAX_VALUE : validTime;
        cachingClient = null;
        return this;
    }

    /** The client set by init (a default one before that), with the cache in front when a cache is set. */
    public static OkHttpClient getOkHttpClient() {
        synchronized (INSTANCE) {
            if (INSTANCE.client == null) INSTANCE.client = new OkHttpClient();
            if (INSTANCE.cacheMode == CacheMode.ONLY_NETWORK || INSTANCE.cacheDir == null) return INSTANCE.client;
            if (INSTANCE.cachingClient == null) {
                OkHttpClient.Builder b = INSTANCE.client.newBuilder();
                b.interceptors().add(0, new CacheInterceptor(INSTANCE));
                INSTANCE.cachingClient = b.build();
            }
            return INSTANCE.cachingClient;
        }
    }
}

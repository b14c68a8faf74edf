/*
 * Turns image URL models into load requests that fetch over HTTP. When a cache is present, equal
 * URLs are collapsed to one shared instance by looking each one up in an LRU store and storing it
 * on a miss. The timeout option is then read and passed to the stream fetcher. Each Factory owns
 * one cache of 500 entries and hands that same cache to every loader it creates.
 */
package unnamed;

import java.util.ArrayDeque;

public class HttpUrlModelLoader implements ResourceLoader {

    public static final LoadOption TIMEOUT = LoadOption.create(2500,
            "com.bumptech.glide.load.model.stream.HttpGlideUrlLoader.Timeout");

    public final UrlCache cache;

    public HttpUrlModelLoader() {
        this((UrlCache) null);
    }

    public HttpUrlModelLoader(UrlCache cache) {
        this.cache = cache;
    }

    @Override
    public final boolean handles(Object obj) {
        ImageUrl url = (ImageUrl) obj;
        // Accepts every model; the cast only enforces that it is an ImageUrl.
        return true;
    }

    @Override
    public final LoadRequest buildLoadData(Object model, int width, int height, LoadOptions options) {
        ImageUrl url = (ImageUrl) model;
        UrlCache cache = this.cache;
        if (cache != null) {
            LruStore urlCache = cache.lruCache;
            // A pooled key is borrowed just for the lookup and handed back to the shared static
            // pool under its lock, since other threads use the same deque.
            PooledKey poolableKey = PooledKey.obtain(url);
            Object cached = urlCache.get(poolableKey);
            ArrayDeque keyPool = PooledKey.pool;
            synchronized (keyPool) {
                keyPool.offer(poolableKey);
            }
            ImageUrl cachedUrl = (ImageUrl) cached;
            if (cachedUrl == null) {
                // A fresh key is obtained for the stored entry because the lookup key has just
                // gone back to the pool and may be reused.
                urlCache.put(PooledKey.obtain(url), url);
            } else {
                url = cachedUrl;
            }
        }

        // The unboxing requires options.get to yield a non-null Integer.
        int timeout = (Integer)options.get(TIMEOUT);
        return new LoadRequest(url, new HttpStreamFetcher(url, timeout));
    }


    public static class Factory implements RequestFactory {

        /**
         * One cache per factory, shared by all loaders it creates.
         */
        public final UrlCache cache = new UrlCache(500L);

        @Override
        public final ResourceLoader createHandler(LoaderRegistry options) {
            return new HttpUrlModelLoader(cache);
        }
    }
}

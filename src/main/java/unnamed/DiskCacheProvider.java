/*
 * Lazily computes one value on first request and caches it in the volatile valueRetriever field.
 * It uses double-checked locking on this instance so concurrent callers share one result. get()
 * asks the source, as a ValueProvider, for the value and requires it to be non-null.
 * getDiskCache() instead treats the source as a CacheDirFactory and builds a FileDiskCache over an
 * image_manager_disk_cache folder in the app cache directory, or an EmptyDiskCache when that
 * folder cannot be used. Both methods share one field, so whichever runs first decides the cached
 * value.
 */
package unnamed;

import java.io.File;

/** Lazily creates and holds a single value. */
public final class DiskCacheProvider implements ValueProvider {
    /**
     * volatile lets the unlocked first check see a fully published value.
     */
    public volatile Object valueRetriever;
    public final Object source;

    public DiskCacheProvider(Object source) {
        this.source = source;
    }

    public PathProvider getDiskCache() {
        if (this.valueRetriever == null) {
            synchronized (this) {
                if (this.valueRetriever == null) {
                    CacheDirFactory cacheDirFactory = (CacheDirFactory) this.source;
                    ContextHolder contextHolder = (ContextHolder) cacheDirFactory.contextHolder;
                    File cacheDir = contextHolder.context.getCacheDir();
                    FileDiskCache cache = null;
                    File factory = cacheDir == null ? null : new File(cacheDir, "image_manager_disk_cache");
                    // The folder is usable only if it already exists or mkdirs succeeds; otherwise
                    // cache stays null.
                    if (factory != null && (factory.isDirectory() || factory.mkdirs())) {
                        cache = new FileDiskCache(factory);
                    }
                    this.valueRetriever = cache;
                }
                // A null left by a missing cache dir or a failed mkdirs becomes an EmptyDiskCache,
                // so the directory is not retried on later calls.
                if (this.valueRetriever == null) {
                    this.valueRetriever = new EmptyDiskCache();
                }
            }
        }
        return (PathProvider) this.valueRetriever;
    }

    @Override
    public Object get() {
        if (this.valueRetriever == null) {
            synchronized (this) {
                if (this.valueRetriever == null) {
                    Object value = ((ValueProvider) this.source).get();
                    // A null from the source throws here, so null is never cached and get() never
                    // returns it.
                    Preconditions.checkNotNull(value, "Argument must not be null");
                    this.valueRetriever = value;
                }
            }
        }
        return this.valueRetriever;
    }

}

/*
 * Load step that looks for already transformed resources in the disk cache and, on a hit, starts a
 * file-based fetch. startNext first finds, and caches per model, resource and transcode class
 * triple, the resource classes that can be both decoded and transcoded. It then walks every source
 * key crossed with every resource class, builds a DiskCacheKey and probes the disk cache. On a hit
 * it tries that file's model loaders in order until one gives load data with a usable load path,
 * then starts the fetch with this object as callback, and results go to the fetcher callback
 * tagged as resource disk cache data.
 */
package unnamed;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class CachedResourceLoader implements DataLoadStep, DataCallback {
    public DiskCacheKey cacheKey;
    public File cacheFile;
    public final DecodeContext helper;
    public int modelLoaderIndex;
    /**
     * Volatile, so cancel and the callbacks see the latest value written by startNext.
     */
    public volatile LoadData loadData;
    /**
     * Starts at -1 because startNext increments it before use, so the first probe uses resource
     * class 0.
     */
    public int resourceClassIndex = -1;
    public List modelLoaders;
    public final FetcherCallback callback;
    public Key sourceKey;
    /**
     * Index into the helper's cache keys; with resourceClassIndex it marks where the next
     * startNext call resumes.
     */
    public int sourceIndex;

    public CachedResourceLoader(DecodeContext helper, FetcherCallback callback) {
        this.helper = helper;
        this.callback = callback;
    }

    @Override // unnamed.DataCallback
    public final void onLoadFailed(Exception e) {
        // A failure reports cacheKey, the disk cache key of the probe that hit.
        callback.onDataFetcherFailed(cacheKey, e, loadData.fetcher, DataOrigin.RESOURCE_DISK_CACHE);
    }

    @Override // unnamed.DataCallback
    public final void onDataReady(Object data) {
        // Success passes sourceKey first and the disk cache key last.
        callback.onDataFetcherReady(sourceKey, data, loadData.fetcher, DataOrigin.RESOURCE_DISK_CACHE, cacheKey);
    }

    @Override // unnamed.DataLoadStep
    public final void cancel() {
        LoadData localLoadData = loadData;
        if (localLoadData != null) {
            localLoadData.fetcher.cancel();
        }
    }

    @Override // unnamed.DataLoadStep
    public final boolean startNext() {
        ArrayList sourceIds = helper.getCacheKeys();
        // With no source keys there is nothing to probe, so this step yields at once.
        if (sourceIds.isEmpty()) {
            return false;
        }
        DecodeContext localHelper = helper;
        ComponentRegistry registry = localHelper.context.getRegistry();
        Class<?> cls = localHelper.model.getClass();
        Class loadDataClass = localHelper.resourceClass;
        Class transcodeClass = localHelper.transcodeClass;
        ResourceClassCache localGetRegisteredResourceClasses = registry.resourceClassCache;
        // Takes the reusable lookup key from the cache's single slot, or makes a new one if the
        // slot is empty, and fills it with this class triple.
        ClassTripleKey key = (ClassTripleKey) localGetRegisteredResourceClasses.pendingKey.getAndSet(null);
        if (key == null) {
            key = new ClassTripleKey(cls, loadDataClass, transcodeClass);
        } else {
            key.first = cls;
            key.second = loadDataClass;
            key.third = transcodeClass;
        }
        List list;
        synchronized (localGetRegisteredResourceClasses.cache) {
            list = (List) localGetRegisteredResourceClasses.cache.get(key);
        }
        // The pooled key goes back into the slot after the lookup, which is why the put below
        // builds its own ClassTripleKey instead of reusing it.
        localGetRegisteredResourceClasses.pendingKey.set(key);
        // On a cache miss the list is built: for every data class the model can load, each
        // resource class the decoders produce from it is kept if some transcoder turns it into the
        // transcode class, with no duplicates.
        if (list == null) {
            list = new ArrayList();
            LoaderRegistry loaderRegistry = registry.loaderRegistry;
            ArrayList modelClasses;
            synchronized (loaderRegistry) {
                modelClasses = ((MultiLoaderFactory) loaderRegistry.factory).getDataClasses(cls);
            }
            int size = modelClasses.size();
            int i = 0;
            while (i < size) {
                Class cls2 = (Class) modelClasses.get(i);
                ArrayList completedData = registry.decoderRegistry.getResourceClasses(cls2, loadDataClass);
                int size2 = completedData.size();
                int i2 = 0;
                while (i2 < size2) {
                    Class it = (Class) completedData.get(i2);
                    if (!registry.transcoderRegistry.getTranscodeClasses(it, transcodeClass).isEmpty() && !list.contains(it)) {
                        list.add(it);
                    }
                    i2++;
                }
                i++;
            }
            List registeredResourceList = Collections.unmodifiableList(list);
            ResourceClassCache localPut = registry.resourceClassCache;
            synchronized (localPut.cache) {
                localPut.cache.put(new ClassTripleKey(cls, loadDataClass, transcodeClass), registeredResourceList);
            }
        }
        // With no resource class at all, a File target just returns false; any other target has no
        // decode path and throws.
        if (list.isEmpty()) {
            if (File.class.equals(helper.transcodeClass)) {
                return false;
            }
            throw new IllegalStateException("Failed to find any load path from " + String.valueOf(helper.model.getClass()) + " to " + helper.transcodeClass);
        }
        // Each pass either tries loaders for the current cached file or moves to the next source
        // and resource class pair; the loop ends only by returning or throwing.
        while (true) {
            List list2 = modelLoaders;
            // Loaders left over from an earlier hit are tried before any new probe.
            if (list2 != null && modelLoaderIndex < list2.size()) {
                loadData = null;
                boolean started = false;
                while (!started && modelLoaderIndex < modelLoaders.size()) {
                    List side = modelLoaders;
                    int index = modelLoaderIndex;
                    modelLoaderIndex = index + 1;
                    DataModelLoader loader = (DataModelLoader) side.get(index);
                    File cacheFile = this.cacheFile;
                    DecodeContext localHelper2 = helper;
                    loadData = loader.buildLoadData(cacheFile, localHelper2.width, localHelper2.height, localHelper2.options);
                    // Load data counts only if a load path exists for the fetcher's data class;
                    // otherwise the next loader is tried.
                    if (loadData != null && helper.getLoadPath(loadData.fetcher.getDataClass()) != null) {
                        loadData.fetcher.loadData(helper.priority, this);
                        started = true;
                    }
                }
                // modelLoaderIndex already points past the loader just used, so a later call
                // resumes with the next one.
                return started;
            }
            // Example with 2 source keys and 3 resource classes: probes run (0,0), (0,1), (0,2),
            // (1,0), (1,1), (1,2), and the step after (1,2) returns false.
            resourceClassIndex++;
            if (resourceClassIndex >= list.size()) {
                sourceIndex++;
                if (sourceIndex >= sourceIds.size()) {
                    return false;
                }
                resourceClassIndex = 0;
            }
            Key sourceId = (Key) sourceIds.get(sourceIndex);
            Class cls3 = (Class) list.get(resourceClassIndex);
            ResourceTransformation localTransformation = helper.getTransformation(cls3);
            BytePool localArrayPool = helper.context.arrayPool;
            // The key combines source id, signature, target width and height, transformation,
            // resource class and options, so each variant has its own cache entry.
            DiskCacheKey currentKey = new DiskCacheKey(localArrayPool, sourceId, this.helper.signature, localHelper.width, localHelper.height, localTransformation, cls3, localHelper.options);
            cacheKey = currentKey;
            File cached = this.helper.diskCacheProvider.getDiskCache().get(currentKey);
            this.cacheFile = cached;
            // A miss leaves modelLoaders as they were, so the loop goes on to the next probe.
            if (cached != null) {
                sourceKey = sourceId;
                modelLoaders = this.helper.context.getRegistry().getModelLoaders(cached);
                modelLoaderIndex = 0;
            }
        }
    }
}

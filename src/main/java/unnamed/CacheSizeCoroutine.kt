/*
 * Suspending wrapper that returns CacheManager.INSTANCE's cache size for this context.
 */
package unnamed

import android.content.Context

suspend fun cacheSizeCoroutine(context: Context): Long =
    CacheManager.INSTANCE
        .calculateCacheSize(context)

/*
 * Measures and clears the app's cache storage. calculateCacheSize adds up the recursive byte size
 * of four folders: the internal cache, external cache and code cache directories, plus the configs
 * folder under the files directory. clear runs the clearing work on the IO dispatcher and suspends
 * the caller until it finishes.
 */
package unnamed;

import kotlin.coroutines.Continuation;

import android.content.Context;

import com.zalsavex.app.data.repository.GameRepository;

import java.io.File;

public final class CacheManager {
    public static final CacheManager INSTANCE = new CacheManager();

    /**
     * 计算缓存大小
     */
    public final long calculateCacheSize(Context context) {
        // Null check on context: a null argument throws here, before any directory is read.
        context.getClass();
        File cacheDir = context.getCacheDir();
        long sizeOfCacheRootDir = directorySize(cacheDir);
        // This can be null when external storage is not available; directorySize counts a null
        // folder as zero bytes.
        File externalCacheDir = context.getExternalCacheDir();
        long sizeOfExternalCacheDir = directorySize(externalCacheDir);
        long sizeOfCacheRootDirAndExternalCacheDir = sizeOfCacheRootDir + sizeOfExternalCacheDir;
        File codeCacheDir = context.getCodeCacheDir();
        long sizeOfCodeCacheDir = directorySize(codeCacheDir);
        long sizeOfCacheRootDirAndExternalCacheDirAndCodeCacheDir = sizeOfCacheRootDirAndExternalCacheDir + sizeOfCodeCacheDir;
        File configDir = new File(context.getFilesDir(), "configs");
        long sizeOfConfigDir = directorySize(configDir);
        return sizeOfCacheRootDirAndExternalCacheDirAndCodeCacheDir + sizeOfConfigDir;
    }

    /**
     * Adds the lengths of all files under dir, descending into subfolders. For example, a.txt (10
     * bytes) plus sub/b.txt (5 bytes) gives 15.
     */
    public static long directorySize(File dir) {
        long total = 0L;
        // A null or missing dir counts as 0.
        if (dir != null && dir.exists()) {
            File[] files = dir.listFiles();
            // listFiles returns null for a plain file or on an I/O error, so such a dir also
            // contributes 0.
            if (files != null) {
                for (File f : files) {
                    total += f.isDirectory() ? directorySize(f) : f.length();
                }
            }
        }
        return total;
    }

    /**
     * 清除缓存
     */
    public final Object clear(Context context, GameRepository gameRepository, Continuation completion) {
        // withContext moves clearCache onto Dispatchers.IO. It returns the lambda's result, or the
        // suspension marker while the work is still pending.
        return kotlinx.coroutines.BuildersKt.withContext(kotlinx.coroutines.Dispatchers.getIO(),
                (kotlin.jvm.functions.Function2) (scope, continuation) -> ClearCacheLambdaKt.clearCache(context, gameRepository, (Continuation) continuation),
                completion);
    }
}

/*
 * Wipes cached and stored app state: the contents of the cache directories, the repository and
 * Glide memory caches, three acceleration preferences, every profile with its backing file, and
 * the files under configs. Steps run in order on the caller's dispatcher, except the Glide call.
 */
package unnamed

import android.content.Context
import com.bumptech.glide.Glide
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import com.zalsavex.app.data.repository.GameRepository
import com.zalsavex.app.database.ProfileManager
import com.zalsavex.app.database.Settings
import java.io.File

suspend fun clearCache(context: Context, gameRepository: GameRepository)  {
        // 清除内部缓存
        context.cacheDir?.listFiles()?.forEach { it.deleteRecursively() }

        // 清除外部缓存
        context.externalCacheDir?.listFiles()?.forEach { it.deleteRecursively() }

        // 清除代码缓存
        context.codeCacheDir.listFiles()?.forEach { it.deleteRecursively() }

        // 清除GameRepository缓存
        gameRepository.clearCache()

        // Glide requires clearMemory to be called on the main thread.
        withContext(Dispatchers.Main) { Glide.get(context).clearMemory() }


        AppPrefs.clearNodeAccelerationSession()
        AppPrefs.clearLastPhoneStateNode()
        AppPrefs.clearAccelerationIncludePackages()

        for (profile in ProfileManager.list()) {
            if (!profile.typed.path.isNullOrBlank()) {
                File(profile.typed.path).delete()
            }
            ProfileManager.delete(profile)
        }

        // Resets the selection, which would otherwise refer to a deleted profile.
        Settings.selectedProfile = -1L


        File(context.filesDir, "configs").listFiles()?.forEach { it.delete() }
    }

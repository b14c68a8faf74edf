/*
 * Returns an update APK file, reusing a valid cached one when UpdateManager finds it, otherwise
 * downloading it by URL, size and MD5 and closing the downloader afterwards.
 */
package unnamed

import com.zalsavex.app.vendor.UpdateManager
import kotlinx.coroutines.CoroutineScope
import java.io.File

/**
 * 更新：优先使用已缓存的有效 APK，否则下载
 */
class UpdateApkDownloader(
    private val updateInfo: UpdateInfo,
) {
    suspend operator fun invoke(scope: CoroutineScope): File {
        return UpdateManager.findValidCachedApk(updateInfo)
            ?: FileDownloader().use { downloader ->
                downloader.download(
                    updateInfo.downloadUrl,
                    updateInfo.fileSize,
                    updateInfo.md5,
                )
            }
    }
}

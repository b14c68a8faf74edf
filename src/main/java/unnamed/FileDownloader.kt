package unnamed

import com.blankj.utilcode.util.FileUtils
import com.download.library.DownloadImpl
import com.zalsavex.app.app.App
import com.zalsavex.app.vendor.UpdateManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.Closeable
import java.io.File
import java.io.IOException

/**
 * The downloaded file failed verification (its size or md5 is not the one the server announced); the file
 * is deleted.
 */
class DownloadException(message: String) : IOException(message)

/**
 * Downloads the update APK into UpdateManager's APK cache with the download library (com.download.library),
 * reports progress into UpdateState.downloadProgress, and verifies size and md5.
 */
class FileDownloader : Closeable {

    private var target: File? = null

    suspend fun download(url: String, size: Long, md5: String): File = coroutineScope {
        val file = UpdateManager.apkCacheFile(url, md5)
        target = file
        file.parentFile?.mkdirs()
        UpdateState.downloadProgress.value = 0f
        val request = DownloadImpl.getInstance(App.application)
            .with(url)
            .target(file)
            .setForceDownload(true)
            .setEnableIndicator(false)
        val task = request.downloadTask
        // The library runs the download on this (IO) thread; progress is sampled every 200 ms meanwhile.
        val progress = launch {
            while (true) {
                reportProgress(task.loaded, task.totalsLength, size)
                delay(200)
            }
        }
        val downloaded = try {
            withContext(Dispatchers.IO) { request.get() }
        } finally {
            progress.cancel()
        }
        reportProgress(task.loaded, task.totalsLength, size)
        withContext(Dispatchers.IO) { verify(downloaded, size, md5) }
        downloaded
    }

    private fun reportProgress(loaded: Long, length: Long, size: Long) {
        val total = if (length > 0) length else size
        if (total > 0) {
            UpdateState.downloadProgress.value = (loaded.toFloat() / total).coerceIn(0f, 1f)
        }
    }

    /** A size of 0 or less, or a blank md5, is not checked. A file that fails is deleted. */
    private fun verify(file: File, size: Long, md5: String) {
        if (size > 0 && file.length() != size) {
            val length = file.length()
            file.delete()
            throw DownloadException("size $length does not match $size")
        }
        if (md5.isNotBlank()) {
            val actual = FileUtils.getFileMD5ToString(file)
            if (!md5.equals(actual, ignoreCase = true)) {
                file.delete()
                throw DownloadException("md5 $actual does not match $md5")
            }
        }
    }

    /** Removes a partial download left behind. */
    override fun close() {
        val file = target ?: return
        File(file.path + ".download").delete()
    }
}

package com.zalsavex.app.vendor

import android.app.Activity
import android.content.Context
import android.util.Log
import androidx.fragment.app.FragmentActivity
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.FileUtils
import com.zalsavex.app.app.App
import com.zalsavex.app.database.Settings
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import unnamed.AppUpdateDialog
import unnamed.AppUpdateState
import unnamed.InstalledState
import unnamed.InstallingState
import unnamed.OfficialUpdateChecker
import unnamed.UpdateApkDownloader
import unnamed.UpdateCheckTask
import unnamed.UpdateInfo
import unnamed.UpdateState
import unnamed.installApk
import java.io.File

/**
 * The app update: checks the backend (OfficialUpdateChecker), offers the update (AppUpdateDialog), downloads
 * the APK into the cache (UpdateApkDownloader, md5 checked) and hands it to the installer (installApk).
 * With auto-update on, found updates are downloaded in the background so that "Update now" installs at once.
 */
object UpdateManager {

    private const val TAG = "Vendor"
    private const val DIALOG_TAG = "AppUpdateDialog"
    private const val CACHE_DIR = "update"
    private const val CACHED_UPDATE_FILE = "update.json"

    /** First auto-update check after scheduling, then one per interval. */
    private const val AUTO_UPDATE_DELAY_MS = 10_000L
    private const val AUTO_UPDATE_INTERVAL_MS = 6 * 60 * 60 * 1000L

    @JvmField
    val scope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    /** The scheduled auto-update loop, null when auto-update is off. */
    @JvmField
    var job: Job? = null

    /** The running download-and-install started from the dialog, null when none. */
    @JvmField
    var downloadJob: Job? = null

    /** One download at a time: the auto-update download and the dialog's share the cached APK. */
    private val downloadLock = Mutex()

    /**
     * Starts the background auto-update loop when Settings.autoUpdateEnabled is on (once), and stops it
     * when it is off.
     */
    fun scheduleAutoUpdate() {
        if (!Settings.autoUpdateEnabled) {
            job?.cancel()
            job = null
            return
        }
        if (job?.isActive == true) return
        job = scope.launch {
            delay(AUTO_UPDATE_DELAY_MS)
            while (isActive && Settings.autoUpdateEnabled) {
                try {
                    val update = checkUpdateAsync()
                    AppUpdateState.update = update
                    if (update != null) {
                        downloadApk(update)
                    }
                } catch (e: CancellationException) {
                    throw e
                } catch (e: Exception) {
                    Log.w(TAG, "auto update failed", e)
                }
                delay(AUTO_UPDATE_INTERVAL_MS)
            }
        }
    }

    /**
     * Asks the backend for a newer version: null when there is none. The update found is saved for
     * UpdateState.loadFromCache.
     */
    suspend fun checkUpdateAsync(): UpdateInfo? {
        val update = OfficialUpdateChecker.checkOfficialUpdate()
        if (update != null) {
            saveCachedUpdate(update)
        }
        return update
    }

    /**
     * Shows the update dialog unless one is already shown. A forced update has no Later and can't be
     * cancelled; Later on an optional one records the version and time (UpdateCheckTask 1), Update now
     * starts the download and install (UpdateCheckTask 0).
     */
    fun showUpdateDialog(activity: Activity, updateInfo: UpdateInfo) {
        val host = activity as? FragmentActivity ?: return
        if (host.isFinishing || host.isDestroyed) return
        val fragmentManager = host.supportFragmentManager
        if (fragmentManager.isStateSaved || fragmentManager.findFragmentByTag(DIALOG_TAG) != null) return
        val dialog = AppUpdateDialog(
            updateInfo,
            { UpdateCheckTask(updateInfo, 0).invoke() },
            { UpdateCheckTask(updateInfo, 1).invoke() },
        )
        dialog.isCancelable = !updateInfo.forceUpdate
        dialog.show(fragmentManager, DIALOG_TAG)
    }

    /**
     * The cached APK of this update when it is complete and its size and md5 match; a cached file that
     * doesn't match is deleted and null returned.
     */
    fun findValidCachedApk(updateInfo: UpdateInfo): File? {
        val file = apkCacheFile(updateInfo.downloadUrl, updateInfo.md5)
        if (!file.isFile) return null
        val sizeMatches = updateInfo.fileSize <= 0 || file.length() == updateInfo.fileSize
        val md5Matches = updateInfo.md5.isBlank() ||
            updateInfo.md5.equals(FileUtils.getFileMD5ToString(file), ignoreCase = true)
        if (sizeMatches && md5Matches) return file
        file.delete()
        return null
    }

    /**
     * Downloads the APK (or takes the valid cached one) and hands it to the installer. The install status
     * goes Installing, then Installed once the installer is opened; failures propagate to the caller.
     */
    suspend fun downloadAndInstall(context: Context, updateInfo: UpdateInfo) {
        val apk = downloadApk(updateInfo)
        UpdateState.downloadProgress.value = 1f
        UpdateState.setInstallStatus(InstallingState)
        installApk(context, apk)
        UpdateState.setInstallStatus(InstalledState)
    }

    private suspend fun downloadApk(updateInfo: UpdateInfo): File = downloadLock.withLock {
        removeOtherApks(apkCacheFile(updateInfo.downloadUrl, updateInfo.md5))
        UpdateApkDownloader(updateInfo).invoke(scope)
    }

    /** Where the APK of url (named by its md5 when known) is cached: cache/update/, shared by the FileProvider. */
    fun apkCacheFile(url: String, md5: String): File {
        val key = md5.ifBlank { Integer.toHexString(url.hashCode()) }.lowercase()
        return File(cacheDir(), "update_$key.apk")
    }

    /**
     * The update saved by the last check while it is still newer than this build; otherwise the cache
     * (saved update and APKs) is cleared and null returned.
     */
    fun loadCachedUpdate(): UpdateInfo? {
        val file = File(cacheDir(), CACHED_UPDATE_FILE)
        if (!file.isFile) return null
        val update = runCatching { UpdateInfo.fromJson(file.readText()) }.getOrNull()
        if (update == null || update.versionCode <= AppUtils.getAppVersionCode()) {
            cacheDir().listFiles()?.forEach { it.delete() }
            return null
        }
        return update
    }

    private fun saveCachedUpdate(updateInfo: UpdateInfo) {
        runCatching {
            val dir = cacheDir()
            dir.mkdirs()
            File(dir, CACHED_UPDATE_FILE).writeText(updateInfo.toJson())
        }.onFailure { Log.w(TAG, "cannot save update info", it) }
    }

    private fun removeOtherApks(keep: File) {
        cacheDir().listFiles()?.forEach {
            if (it.name.endsWith(".apk") && it.name != keep.name) it.delete()
        }
    }

    private fun cacheDir(): File = File(App.application.cacheDir, CACHE_DIR)
}

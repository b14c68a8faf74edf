/*
 * Builds a diagnostic zip off the main thread and, when one is produced, offers it to other apps
 * through a share chooser. When no file is produced, it does nothing.
 */
package unnamed

import android.content.Intent
import androidx.core.content.FileProvider
import com.zalsavex.app.ui.log.ReportDetailActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 分享诊断报告的实现。
 *
 * @param includeConfig 是否包含配置文件。
 */
suspend fun ReportDetailActivity.shareReport(includeConfig: Boolean) {
    val file = withContext(Dispatchers.IO) { createZipFile(includeConfig) }
    if (file != null) {
        // FileProvider resolves this authority, the package name plus ".cache", against a declared
        // provider that must cover the file.
        val authority = "${packageName}.cache"
        val uri = FileProvider.getUriForFile(this@shareReport, authority, file)
        val intent = Intent(Intent.ACTION_SEND)
        intent.type = "application/zip"
        intent.putExtra(Intent.EXTRA_STREAM, uri)
        // Gives the receiving app read access to the content URI.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        startActivity(Intent.createChooser(intent, null))
    }
}

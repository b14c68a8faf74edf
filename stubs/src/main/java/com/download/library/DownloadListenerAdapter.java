// Stand-in for com.download.library.DownloadListenerAdapter (Justson Downloader, not served): download callbacks,
// all on the main thread; each does nothing unless overridden.
package com.download.library;

import android.net.Uri;

public class DownloadListenerAdapter {
    public void onStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength, DownloadTask task) {}

    /** downloaded and length in bytes (length -1 when unknown), usedTime in ms. */
    public void onProgress(String url, long downloaded, long length, long usedTime) {}

    /** throwable is null on success; path is the written file (null on failure). */
    public boolean onResult(Throwable throwable, Uri path, String url, DownloadTask task) {
        return false;
    }
}

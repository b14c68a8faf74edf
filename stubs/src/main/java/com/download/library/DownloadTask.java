// Stand-in for com.download.library.DownloadTask (Justson Downloader, not served): one download's settings
// and progress.
package com.download.library;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.Map;

public class DownloadTask {
    final String url;
    final Map<String, String> headers = new LinkedHashMap<>();
    File file;
    boolean forceDownload, enableIndicator, autoOpen;
    volatile long loaded, totalsLength = -1;

    DownloadTask(String url) {
        this.url = url;
    }

    public String getUrl() { return url; }
    public File getFile() { return file; }
    public boolean isForceDownload() { return forceDownload; }
    public long getLoaded() { return loaded; }
    public long getTotalsLength() { return totalsLength; }
}

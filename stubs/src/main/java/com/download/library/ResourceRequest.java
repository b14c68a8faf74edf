// Stand-in for com.download.library.ResourceRequest (Justson Downloader, not served): configures a download and
// runs it, either enqueued (background thread, callbacks on the main thread) or with get() on the calling thread.
// The indicator and auto-open flags are kept but not acted on (no notification, the file is not opened).
package com.download.library;

import java.io.File;

public class ResourceRequest {
    private final DownloadImpl owner;
    private final DownloadTask task;

    ResourceRequest(DownloadImpl owner, String url) {
        this.owner = owner;
        task = new DownloadTask(url);
    }

    public ResourceRequest setEnableIndicator(boolean enable) { task.enableIndicator = enable; return this; }
    public ResourceRequest autoOpenIgnoreMD5() { task.autoOpen = true; return this; }
    public ResourceRequest setForceDownload(boolean force) { task.forceDownload = force; return this; }
    /** A null value is ignored. */
    public ResourceRequest addHeader(String name, String value) { if (value != null) task.headers.put(name, value); return this; }
    /** The file to write; default: Download/ under the app's external (else internal) files dir, named from the URL. */
    public ResourceRequest target(File file) { task.file = file; return this; }
    public DownloadTask getDownloadTask() { return task; }

    public void enqueue(DownloadListenerAdapter listener) { owner.enqueue(task, listener); }

    public File get() throws Exception { return owner.run(task, null); }
}

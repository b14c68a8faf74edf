// Stand-in for com.download.library.DownloadImpl (Justson Downloader, not served): real downloads over OkHttp
// (GET with the request's headers) to a temporary file renamed to the target when complete.
package com.download.library;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class DownloadImpl {
    private static volatile DownloadImpl instance;
    private final Context context;
    private final OkHttpClient client = new OkHttpClient();
    private final ExecutorService executor = Executors.newCachedThreadPool();
    private final Handler main = new Handler(Looper.getMainLooper());
    private final Set<String> running = ConcurrentHashMap.newKeySet();

    private DownloadImpl(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static DownloadImpl getInstance(Context context) {
        if (instance == null) {
            synchronized (DownloadImpl.class) {
                if (instance == null) instance = new DownloadImpl(context);
            }
        }
        return instance;
    }

    public ResourceRequest with(String url) {
        return new ResourceRequest(this, url);
    }

    /** True while a download of url runs. */
    public boolean exist(String url) {
        return running.contains(url);
    }

    void enqueue(DownloadTask task, DownloadListenerAdapter listener) {
        executor.execute(() -> {
            try {
                run(task, listener);
            } catch (Exception ignored) {
                // reported through onResult
            }
        });
    }

    File run(DownloadTask task, DownloadListenerAdapter listener) throws Exception {
        if (!running.add(task.url)) throw new IOException("already downloading: " + task.url);
        long started = System.currentTimeMillis();
        try {
            if (task.file == null) {
                File dir = context.getExternalFilesDir("Download");
                if (dir == null) dir = new File(context.getFilesDir(), "Download");
                String name = Uri.parse(task.url).getLastPathSegment();
                task.file = new File(dir, name == null || name.isEmpty() ? "download" : name);
            }
            Request.Builder rb = new Request.Builder().url(task.url);
            for (Map.Entry<String, String> h : task.headers.entrySet()) rb.addHeader(h.getKey(), h.getValue());
            try (Response response = client.newCall(rb.build()).execute()) {
                ResponseBody body = response.body();
                if (!response.isSuccessful() || body == null) throw new IOException("HTTP " + response.code() + " for " + task.url);
                task.totalsLength = body.contentLength();
                String type = body.contentType() == null ? null : body.contentType().toString();
                if (listener != null) main.post(() -> listener.onStart(task.url, task.headers.get("User-Agent"),
                        response.header("Content-Disposition"), type, task.totalsLength, task));
                File parent = task.file.getAbsoluteFile().getParentFile();
                if (parent != null) parent.mkdirs();
                // Unlike the Justson Downloader, which can resume an interrupted download, each
                // run here starts again from byte zero, and any failure deletes the ".download"
                // part file.
                File part = new File(task.file.getPath() + ".download");
                long lastReport = 0;
                try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(part)) {
                    byte[] buf = new byte[64 * 1024];
                    for (int n; (n = in.read(buf)) != -1; ) {
                        out.write(buf, 0, n);
                        task.loaded += n;
                        long now = System.currentTimeMillis();
                        if (listener != null && now - lastReport >= 200) {
                            lastReport = now;
                            long loaded = task.loaded;
                            main.post(() -> listener.onProgress(task.url, loaded, task.totalsLength, now - started));
                        }
                    }
                }
                if (task.totalsLength >= 0 && task.loaded != task.totalsLength) throw new IOException("incomplete download: " + task.loaded + " of " + task.totalsLength);
                if (task.file.exists() && !task.file.delete() || !part.renameTo(task.file)) throw new IOException("cannot write " + task.file);
            }
            if (listener != null) main.post(() -> {
                listener.onProgress(task.url, task.loaded, task.totalsLength, System.currentTimeMillis() - started);
                listener.onResult(null, Uri.fromFile(task.file), task.url, task);
            });
            return task.file;
        } catch (Exception e) {
            if (task.file != null) new File(task.file.getPath() + ".download").delete();
            if (listener != null) main.post(() -> listener.onResult(e, null, task.url, task));
            throw e;
        } finally {
            running.remove(task.url);
        }
    }
}

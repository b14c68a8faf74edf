/*
 * Handles WebView download requests through the DownloadImpl library. The constructor probes
 * whether the library can be initialized, and onDownloadStart posts the request details to the
 * main thread through a DispatchRunnable only when it can. A ResourceRequest looked up by URL in
 * requestsByUrl is given the page's cookie and enqueued, unless a task for that URL already
 * exists. The activity and the indicator are held only weakly.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.webkit.CookieManager;
import android.webkit.DownloadListener;
import android.webkit.WebView;

import com.download.library.DownloadImpl;
import com.download.library.ResourceRequest;
import com.just.agentweb.R;

import java.lang.ref.WeakReference;
import java.util.concurrent.ConcurrentHashMap;

public final class WebViewDownloadListener implements DownloadListener {

    public final Context appContext;
    public final boolean downloadEnabled;
    /**
     * A single static handler on the main looper, shared by all instances.
     */
    public static final Handler mHandler = new Handler(Looper.getMainLooper());
    public final ConcurrentHashMap<String, ResourceRequest> requestsByUrl = new ConcurrentHashMap<>();
    public final WeakReference<DownloadIndicator> webViewRef;
    public WeakReference<Activity> activityRef = null;

    public static void enqueueRequest(final ResourceRequest resourceRequest ) {
        resourceRequest.enqueue(new DefaultDownloadListener());
    }

    public WebViewDownloadListener(
            final Activity activity,
            final WebView webView
    ) {
        appContext = activity.getApplicationContext();
        activityRef = new WeakReference(activity);
        // The indicator reference holds the result of EmptyArrays.wrap applied to the WebView.
        webViewRef = new WeakReference(EmptyArrays.wrap(webView));
        boolean enabled;
        // Any Throwable from initializing DownloadImpl, not only exceptions, disables downloads
        // for the lifetime of this listener.
        try {
            DownloadImpl.getInstance(appContext);
            enabled = true;
        } catch (Throwable e) {
            String tag = LogTag.value;
            enabled = false;
        }
        downloadEnabled = enabled;
    }

    @Override
    public final void onDownloadStart( final String url, final String headers, final String contentDisposition, final String mimetype, final long l) {
        // When downloads are disabled the request is dropped without any message to the user.
        if (!downloadEnabled) {
            String tag = LogTag.value;
            return;
        }
        // Handling is always posted to the main thread, even when the callback already runs on it.
        mHandler.post(new DispatchRunnable(this, url, headers, contentDisposition, mimetype, l));
    }

    public final ResourceRequest buildRequest(final String url ) {
        return DownloadImpl.getInstance(appContext)
                .with(url)
                .setEnableIndicator(true)
                .autoOpenIgnoreMD5();
    }


    public final void forceDownload(final String url ) {
        // Throws NullPointerException if no request is stored for url.
        requestsByUrl.get(url).setForceDownload(true);

        startDownloadIfNotExists(url);
    }

    public final boolean isForceDownload(final String s ) {
        ResourceRequest resourceRequest;
        resourceRequest = requestsByUrl.get(s);
        // URLs with no stored request report false.
        if(resourceRequest == null) return false;
        else return resourceRequest.getDownloadTask().isForceDownload();
    }

    public final void startDownloadIfNotExists( final String url) {
        WeakReference<DownloadIndicator> indicatorRef = webViewRef;
        Context context = appContext;
        try {
            DownloadImpl.getInstance(context).exist(url);
            String tag = LogTag.value;
            // When a task for the URL exists nothing is enqueued, and the message appears only if
            // the indicator has not been collected.
            if (DownloadImpl.getInstance(context).exist(url)) {
                if (indicatorRef.get() != null) {
                    ((DownloadIndicator) indicatorRef.get())
                            .showMessage(((Activity) activityRef.get()).getString(R.string.agentweb_download_task_has_been_exist));
                }
                return;
            }

            final ResourceRequest obtainResourceRequest = requestsByUrl.get(url);
            final CookieManager cookieManager = CookieManager.getInstance();
            String cookie;
            // A null CookieManager leaves the Cookie header value null.
            if (cookieManager == null) cookie = null;
            else cookie = cookieManager.getCookie(url);

            // The cookie is read at enqueue time, so the request carries the cookie current at
            // that moment.
            obtainResourceRequest.addHeader("Cookie", cookie);
            enqueueRequest(obtainResourceRequest);
            return;
        } catch (Throwable ex) {
            String tag = LogTag.value;
        }
    }
}

// Stand-in for com.just.agentweb.AgentWeb (AgentWeb, not served): builds a real android.webkit.WebView in a
// WebParentLayout added to the parent the caller gives (or set as the activity's content), with a WebIndicator
// progress bar driven by WebChromeClient.onProgressChanged, the DefaultWebClient URL policy, STRICT_CHECK
// hardening, and page downloads handed to com.download.library.DownloadImpl.
//   AgentWeb.with(activity).setAgentWebParent(parent, lp).useDefaultIndicator(color, heightDp)
//       .setSecurityType(..).setOpenOtherPageWays(..).interceptUnkownUrl().createAgentWeb().ready().go(url)
package com.just.agentweb;

import android.app.Activity;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.URLUtil;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import com.download.library.DownloadImpl;
import com.download.library.DownloadListenerAdapter;
import java.io.File;
import java.util.Map;

public final class AgentWeb {
    public enum SecurityType { DEFAULT_CHECK, STRICT_CHECK }

    private final WebParentLayout layout;
    private final WebView webView;

    private AgentWeb(AgentBuilder b) {
        Activity activity = b.activity;
        webView = new WebView(activity);
        layout = new WebParentLayout(activity);
        WebIndicator indicator = null;
        if (b.indicator) {
            indicator = new WebIndicator(activity);
            if (b.color != -1) indicator.setColor(b.color);
            indicator.hide();
        }
        int heightPx = Math.round((b.heightDp > 0 ? b.heightDp : 2) * activity.getResources().getDisplayMetrics().density);
        layout.attach(webView, indicator, heightPx);
        if (b.parent == null) activity.setContentView(layout);
        else if (b.params == null) b.parent.addView(layout);
        else b.parent.addView(layout, b.params);

        WebSettings s = webView.getSettings();
        s.setJavaScriptEnabled(true);
        s.setDomStorageEnabled(true);
        s.setSupportZoom(true);
        s.setBuiltInZoomControls(false);
        s.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        if (b.security == SecurityType.STRICT_CHECK) {
            s.setAllowFileAccess(false);
            s.setAllowContentAccess(false);
            for (String name : new String[] {"searchBoxJavaBridge_", "accessibility", "accessibilityTraversal"}) webView.removeJavascriptInterface(name);
        }
        webView.setWebViewClient(new DefaultWebClient(activity, layout, b.ways, b.interceptUnknown));
        WebIndicator bar = indicator;
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int progress) {
                if (bar == null) return;
                bar.setProgress(progress);
                if (progress >= 100) bar.hide();
                else bar.show();
            }
        });
        // Unlike AgentWeb, which shows a download notification by default, this download starts at
        // once with no notification or prompt, and the bare DownloadListenerAdapter ignores every
        // callback, so neither progress nor the result reaches the user.
        webView.setDownloadListener((url, userAgent, disposition, mimeType, length) -> {
            File dir = activity.getExternalFilesDir("Download");
            if (dir == null) dir = new File(activity.getFilesDir(), "Download");
            DownloadImpl.getInstance(activity).with(url)
                    .addHeader("Cookie", CookieManager.getInstance().getCookie(url))
                    .addHeader("User-Agent", userAgent)
                    .target(new File(dir, URLUtil.guessFileName(url, disposition, mimeType)))
                    .setEnableIndicator(true)
                    .enqueue(new DownloadListenerAdapter());
        });
    }

    public static AgentBuilder with(Activity activity) {
        return new AgentBuilder(activity);
    }

    public WebCreator getWebCreator() {
        return new WebCreator() {
            public WebView getWebView() { return webView; }
            public FrameLayout getWebParentLayout() { return layout; }
        };
    }

    public IUrlLoader getUrlLoader() {
        return new IUrlLoader() {
            public void loadUrl(String url) { webView.loadUrl(url); }
            public void loadUrl(String url, Map<String, String> headers) { webView.loadUrl(url, headers); }
            public void loadDataWithBaseURL(String baseUrl, String data, String mimeType, String encoding, String historyUrl) {
                webView.loadDataWithBaseURL(baseUrl, data, mimeType, encoding, historyUrl);
            }
        };
    }

    public WebLifeCycle getWebLifeCycle() {
        return new WebLifeCycle() {
            public void onResume() { webView.onResume(); webView.resumeTimers(); }
            public void onPause() { webView.onPause(); webView.pauseTimers(); }
            public void onDestroy() {
                webView.stopLoading();
                if (webView.getParent() instanceof ViewGroup) ((ViewGroup) webView.getParent()).removeView(webView);
                webView.destroy();
            }
        };
    }

    public static final class AgentBuilder {
        final Activity activity;
        ViewGroup parent;
        ViewGroup.LayoutParams params;
        boolean indicator = true, interceptUnknown;
        int color = -1, heightDp = -1;
        SecurityType security = SecurityType.DEFAULT_CHECK;
        DefaultWebClient.OpenOtherPageWays ways = DefaultWebClient.OpenOtherPageWays.ASK;

        AgentBuilder(Activity activity) {
            this.activity = activity;
        }

        public IndicatorBuilder setAgentWebParent(ViewGroup parent, ViewGroup.LayoutParams params) {
            this.parent = parent;
            this.params = params;
            return new IndicatorBuilder(this);
        }
    }

    public static final class IndicatorBuilder {
        private final AgentBuilder b;

        IndicatorBuilder(AgentBuilder b) {
            this.b = b;
        }

        public CommonBuilder useDefaultIndicator(int color, int heightDp) {
            b.color = color;
            b.heightDp = heightDp;
            return new CommonBuilder(b);
        }

        public CommonBuilder useDefaultIndicator() {
            return new CommonBuilder(b);
        }

        public CommonBuilder closeIndicator() {
            b.indicator = false;
            return new CommonBuilder(b);
        }
    }

    public static final class CommonBuilder {
        private final AgentBuilder b;

        CommonBuilder(AgentBuilder b) {
            this.b = b;
        }

        public CommonBuilder setSecurityType(SecurityType type) {
            b.security = type;
            return this;
        }

        public CommonBuilder setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays ways) {
            b.ways = ways;
            return this;
        }

        public CommonBuilder interceptUnkownUrl() {
            b.interceptUnknown = true;
            return this;
        }

        public PreAgentWeb createAgentWeb() {
            return new PreAgentWeb(new AgentWeb(b));
        }
    }
}

// Stand-in for com.just.agentweb.DefaultWebClient (AgentWeb, not served): the WebViewClient AgentWeb installs.
// http(s), about:, data:, file: and javascript: stay in the WebView; other schemes (intent:, market:, tel: ...)
// open another app (ASK and DERECT alike) unless OpenOtherPageWays.DISALLOW; with interceptUnkownUrl a scheme
// no app takes is dropped instead of loaded.
package com.just.agentweb;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class DefaultWebClient extends WebViewClient {
    public enum OpenOtherPageWays { DERECT, ASK, DISALLOW }

    private final Activity activity;
    private final WebParentLayout layout;
    private final OpenOtherPageWays ways;
    private final boolean interceptUnknown;

    DefaultWebClient(Activity activity, WebParentLayout layout, OpenOtherPageWays ways, boolean interceptUnknown) {
        this.activity = activity;
        this.layout = layout;
        this.ways = ways;
        this.interceptUnknown = interceptUnknown;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        String scheme = request.getUrl().getScheme() == null ? "" : request.getUrl().getScheme().toLowerCase();
        switch (scheme) {
            case "http": case "https": case "about": case "data": case "file": case "javascript":
                return false;
            default:
                if (ways == OpenOtherPageWays.DISALLOW) return true;
                try {
                    Intent intent = scheme.equals("intent")
                            ? Intent.parseUri(request.getUrl().toString(), Intent.URI_INTENT_SCHEME)
                            : new Intent(Intent.ACTION_VIEW, request.getUrl());
                    intent.addCategory(Intent.CATEGORY_BROWSABLE).setComponent(null).setSelector(null);
                    activity.startActivity(intent);
                } catch (Exception e) {
                    return interceptUnknown;
                }
                return true;
        }
    }

    @Override
    public void onPageStarted(WebView view, String url, android.graphics.Bitmap favicon) {
        layout.hideError();
    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        if (request.isForMainFrame()) layout.showError();
    }
}

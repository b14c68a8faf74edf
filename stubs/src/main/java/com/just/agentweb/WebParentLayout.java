// Stand-in for com.just.agentweb.WebParentLayout (AgentWeb, not served): the frame AgentWeb puts in the caller's
// parent, holding the WebView, the WebIndicator on top and the error view shown when the main page fails.
package com.just.agentweb;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.TextView;

public class WebParentLayout extends FrameLayout {
    private WebView webView;
    private View errorView;

    public WebParentLayout(Context context) {
        super(context);
    }

    void attach(WebView view, WebIndicator indicator, int indicatorHeightPx) {
        webView = view;
        addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        if (indicator != null) addView(indicator, new LayoutParams(LayoutParams.MATCH_PARENT, indicatorHeightPx, Gravity.TOP));
    }

    public WebView getWebView() {
        return webView;
    }

    /** The view shown when the main page fails (null: a plain "tap to retry" text); tapping it reloads. */
    public void setErrorView(View view) {
        if (errorView != null) removeView(errorView);
        errorView = view;
    }

    void showError() {
        if (errorView == null) {
            TextView text = new TextView(getContext());
            text.setText("Page failed to load. Tap to retry.");
            text.setGravity(Gravity.CENTER);
            text.setBackgroundColor(0xFFFFFFFF);
            errorView = text;
        }
        if (errorView.getParent() == null) addView(errorView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        errorView.setOnClickListener(v -> { hideError(); webView.reload(); });
        errorView.setVisibility(VISIBLE);
        errorView.bringToFront();
    }

    void hideError() {
        if (errorView != null) errorView.setVisibility(GONE);
    }
}

/*
 * Hosts a web page screen. initView reads a title, a URL and raw HTML from the intent extras.
 * onStart posts a task to the root view whenever isLoaded is false. The resume, pause and destroy
 * hooks drive the WebView reached through webHolder. url and htmlContent are set in initView and
 * are not read by any other method in this class.
 */
package com.zalsavex.app.ui;

import android.os.Bundle;
import android.os.Looper;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.just.agentweb.AgentWeb;
import com.just.agentweb.WebCreator;
import com.zalsavex.app.R;
import com.zalsavex.app.databinding.ActivityWebBinding;

import kotlin.text.StringsKt;
import unnamed.BaseImmersiveActivity;
import unnamed.ClickDismissListener;
import unnamed.TaskRunnable2;
import unnamed.ViewUtils2;

/**
 * WebView容器页面
 *
 * 功能特性：
 * - 支持加载网络URL和本地HTML内容
 * - 显示自定义标题，未传入时使用默认的加载中标题
 */
public final class WebActivity extends BaseImmersiveActivity<ActivityWebBinding> {
    /**
     * Lifecycle hooks reach the WebView only through webHolder's web creator; if any link in that
     * chain is null, those hooks skip the WebView.
     */
    public AgentWeb webHolder;
    public String url;
    public String htmlContent;
    /**
     * Checked in onStart: while it stays false, every start posts the root-view task again, so
     * coming back to this screen repeats it.
     */
    public boolean isLoaded;

    @Override
    public void initViewBinding() {
        // initView reads tvTitle and toolbar through getBinding(), so this binding must exist
        // before initView runs.
        binding = ActivityWebBinding.inflate(getLayoutInflater());
    }

    @Override
    public void initView(Bundle extras) {
        // The title comes from the intent extras. A missing, null or blank value falls back to
        // the loading title.
        String customTitle =
            extras != null ? extras.getString(ExtraKey.TITLE) : null;
        // isBlank counts a whitespace-only string as blank, so a title extra of "   " also shows
        // the loading title.
        if (customTitle == null || StringsKt.isBlank(customTitle)) {
            customTitle = getString(R.string.tv_web_loading_title);
        }
        getBinding().tvTitle.setText(customTitle);

        // The toolbar's navigation button gets a ClickDismissListener built with 29 and this
        // activity, and its long press is then turned off.
        getBinding().toolbar.setNavigationOnClickListener(new ClickDismissListener(29, this));
        ViewUtils2.disableNavigationLongClick(getBinding().toolbar);

        // url and htmlContent are read from the same extras and are both null when the intent has
        // none.
        this.url = extras != null ? extras.getString(ExtraKey.URL) : null;
        this.htmlContent =
            extras != null ? extras.getString(ExtraKey.HTML_CONTENT) : null;
    }

    @Override
    public void observeCallback() {}

    @Override
    public void requestData() {}

    @Override
    public final void onStart() {
        super.onStart();
        // Once isLoaded is true, later starts return here without posting anything.
        if (isLoaded) return;

        // post() queues the task on the UI thread, so it runs after this onStart returns rather
        // than inside it.
        getBinding().rootView.post(new TaskRunnable2(5, this));
    }

    @Override
    public final void onDestroy() {
        // Reading the field into a local means the null checks and the later calls all use the
        // same object.
        AgentWeb holder = webHolder;
        if (holder != null) {
            WebCreator lifecycle = holder.getWebCreator();
            if (lifecycle != null) {
                WebView webView = lifecycle.getWebView();
                if (webView != null) {
                    // pauseTimers from onPause applies to every WebView in the process, so timers
                    // are resumed here before this view is destroyed.
                    webView.resumeTimers();
                }
                // WebView 只能在主线程上清理和销毁
                if (webView != null && Looper.myLooper() == Looper.getMainLooper()) {
                    // Loading about:blank replaces the current page before loading is stopped and
                    // the view is torn down.
                    webView.loadUrl("about:blank");
                    webView.stopLoading();
                    // getHandler() returns null when the view is not attached, hence the check
                    // before clearing its queue.
                    if (webView.getHandler() != null) {
                        webView.getHandler().removeCallbacksAndMessages(null);
                    }
                    webView.removeAllViews();
                    // The view is detached from its parent before destroy(); the cast expects that
                    // parent to be a ViewGroup.
                    ViewGroup parent = (ViewGroup) webView.getParent();
                    if (parent != null) {
                        parent.removeView(webView);
                    }
                    // Clients and tag are cleared so the WebView no longer holds them when
                    // destroy() runs.
                    webView.setWebChromeClient(null);
                    webView.setWebViewClient(null);
                    webView.setTag(null);
                    webView.clearHistory();
                    webView.destroy();
                }
            }
        }
        // super.onDestroy() runs in every case, including when any link in the holder chain is
        // null or this is not the main thread.
        super.onDestroy();
    }

    @Override
    public final void onResume() {
        AgentWeb holder = webHolder;
        if (holder != null) {
            WebCreator lifecycle = holder.getWebCreator();
            if (lifecycle != null) {
                WebView webView = lifecycle.getWebView();
                if (webView != null) {
                    // onResume and resumeTimers reverse the onPause and pauseTimers calls made in
                    // onPause.
                    webView.onResume();
                    webView.resumeTimers();
                }
            }
        }
        super.onResume();
    }

    @Override
    public final void onPause() {
        AgentWeb holder = webHolder;
        if (holder != null) {
            WebCreator lifecycle = holder.getWebCreator();
            if (lifecycle != null) {
                WebView webView = lifecycle.getWebView();
                if (webView != null) {
                    webView.onPause();
                    // pauseTimers is process-wide and pauses timers for all WebViews, not just
                    // this one.
                    webView.pauseTimers();
                }
            }
        }
        super.onPause();
    }

    /**
     * Keys of the extras read in initView; a caller has to put its values under these exact
     * strings.
     */
    private static final class ExtraKey {
        static final String URL = "url";
        static final String HTML_CONTENT = "html_content";
        static final String TITLE = "title";
    }
}

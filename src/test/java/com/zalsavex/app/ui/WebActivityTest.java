package com.zalsavex.app.ui;

import android.content.Intent;
import android.webkit.WebView;

import com.zalsavex.app.databinding.ActivityWebBinding;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowWebView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** Job 3's web page: WebActivity shows its title and loads the article's HTML or a URL. */
@RunWith(RobolectricTestRunner.class)
public class WebActivityTest {
    private ActivityController<?> controller;

    private <T extends android.app.Activity> T start(ActivityController<T> activity) {
        controller = activity;
        return activity.setup().get();
    }

    // A live activity stays in AppCompat's process-wide delegate list: later tests' night-mode
    // changes would recreate it.
    @After
    public void close() {
        if (controller != null) {
            controller.close();
        }
    }

    private WebActivity open(Intent intent) {
        WebActivity activity = start(Robolectric.buildActivity(WebActivity.class, intent));
        ShadowLooper.idleMainLooper();
        return activity;
    }

    @Test
    public void articleHtmlIsShownUnderItsTitle() {
        // as GameFragment.showArticle sends it
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebActivity.class)
                .putExtra("title", "新用户指南").putExtra("html_content", "<p>开始加速</p>");
        WebActivity activity = open(intent);
        assertEquals("新用户指南", ((ActivityWebBinding) activity.getBinding()).tvTitle.getText().toString());
        ShadowWebView.LoadDataWithBaseURL loaded = shadowOf(activity.webHolder.getWebCreator().getWebView()).getLastLoadDataWithBaseURL();
        assertEquals("<p>开始加速</p>", loaded.data);
        assertEquals("https://api.service.example", loaded.baseUrl);
    }

    @Test
    public void withoutHtmlTheUrlIsLoaded() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebActivity.class)
                .putExtra("url", "https://help.example/page");
        WebView web = open(intent).webHolder.getWebCreator().getWebView();
        assertEquals("https://help.example/page", shadowOf(web).getLastLoadedUrl());
        assertNull(shadowOf(web).getLastLoadDataWithBaseURL());
    }
}

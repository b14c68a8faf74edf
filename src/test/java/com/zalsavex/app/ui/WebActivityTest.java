/*
 * Drives WebActivity under Robolectric through two kinds of entry intent. The first carries a
 * title and an HTML body, which must reach the web view through loadDataWithBaseURL. The second is
 * built by the About screen's agreement link and must load a URL instead. Within that second test
 * the steps depend on order: MainActivity runs first so that AppPrefs holds an agreement address
 * before the About screen is built.
 */
package com.zalsavex.app.ui;

import android.content.Intent;
import android.webkit.WebView;

import com.zalsavex.app.Screens;
import com.zalsavex.app.databinding.ActivityAboutBinding;
import com.zalsavex.app.databinding.ActivityWebBinding;
import com.zalsavex.app.ui.setting.AboutActivity;

import unnamed.AppPrefs;

import org.junit.Rule;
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
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 3's web page: WebActivity shows its title and loads the article's HTML, or the agreement's URL. */
@RunWith(RobolectricTestRunner.class)
public class WebActivityTest {
    @Rule
    public final Screens screens = new Screens();

    /**
     * Registering through screens.start lets the rule tear the activity down. The looper is idled
     * so that the page load queued during startup has reached the shadow WebView before any
     * assertion reads it.
     */
    private WebActivity open(Intent intent) {
        WebActivity activity = screens.start(Robolectric.buildActivity(WebActivity.class, intent));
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
        // The shadow keeps the data and base URL of the last loadDataWithBaseURL call. The test
        // checks that the HTML string arrives unchanged, paired with that base URL.
        ShadowWebView.LoadDataWithBaseURL loaded = shadowOf(activity.webHolder.getWebCreator().getWebView()).getLastLoadDataWithBaseURL();
        assertEquals("<p>开始加速</p>", loaded.data);
        assertEquals("https://api.service.example", loaded.baseUrl);
    }

    @Test
    public void theAboutPagesAgreementLinkOpensTheAgreementTheHomeTabFetched() throws Exception {
        // The home tab's banner fetch saves the agreement's address sent with the banners.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        screens.add(main);
        // The About screen is built only after the agreement address is non-empty, so its link's
        // intent has an address to carry.
        Screens.idleUntil(() -> !AppPrefs.INSTANCE.getUserAgreement().isEmpty());
        ActivityController<AboutActivity> about = Robolectric.buildActivity(AboutActivity.class).setup();
        screens.add(about);
        ((ActivityAboutBinding) about.get().getBinding()).tvServiceAgreement.performClick();
        // The click only records the intent; open then launches WebActivity with that same intent.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), intent.getComponent().getClassName());
        WebView web = open(intent).webHolder.getWebCreator().getWebView();
        assertEquals(AppPrefs.INSTANCE.getUserAgreement(), shadowOf(web).getLastLoadedUrl());
        assertTrue(shadowOf(web).getLastLoadedUrl().endsWith("/page/3"));
        // With no loadDataWithBaseURL call recorded, the page came only from the URL, with no HTML
        // loaded in its place.
        assertNull(shadowOf(web).getLastLoadDataWithBaseURL());
    }
}

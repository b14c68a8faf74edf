/*
 * A Runnable whose type selects one of three jobs on its target. Type 2 re-lays out a text input's
 * edit text. Type 3 starts or stops the VPN service from a quick-settings tile, depending on the
 * connection status ordinal. Any other type builds the web view for a WebActivity once and loads
 * its HTML or its URL.
 */
package unnamed;

import android.app.Activity;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.appcompat.widget.LinearLayoutCompat;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.textfield.TextInputLayout;
import com.just.agentweb.AgentWeb;
import com.just.agentweb.DefaultWebClient;
import com.just.agentweb.WebParentLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.zalsavex.app.R;
import com.zalsavex.app.background.TileService;
import com.zalsavex.app.background.VpnServiceController;
import com.zalsavex.app.databinding.ActivityWebBinding;
import com.zalsavex.app.ui.WebActivity;

import java.lang.ref.WeakReference;
import java.util.Map;
import kotlin.text.StringsKt;

public final class TaskRunnable2 implements Runnable {
    /**
     * 2 and 3 have their own cases; every other value, 0 and 1 included, takes the web branch.
     */
    public final int type;

    /**
     * Its type must match type: a TextInputLayout for 2, a TileService for 3, a WebActivity
     * otherwise.
     */
    public final Object target;

    public TaskRunnable2(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void run() {
        int i = this.type;
        Object target = this.target;
        switch (i) {
            case 2:
                TextInputLayout textInputLayout = (TextInputLayout) target;
                // TextInputLayout's onGlobalLayout runnable: relayout of its edit text.
                textInputLayout.getEditText().requestLayout();
                break;

            case 3: {
                TileService tileService = (TileService) target;
                // Ordinal 0 starts and 2 stops; any other ordinal, such as 1, leaves the service
                // as it is.
                int ordinal = tileService.connection.getStatus().ordinal();
                if (ordinal == 0) {
                    VpnServiceController.launcher.start();
                } else if (ordinal == 2) {
                    VpnServiceController.launcher.stop();
                }
                break;
            }


            default:
                WebActivity webActivity = (WebActivity) target;
                // A finishing or destroyed activity is skipped, so no views are built for a screen
                // that is being torn down.
                if (!webActivity.isFinishing() && !webActivity.isDestroyed()) {
                    // isLoaded makes the setup run at most once; a later run on the same activity
                    // returns here.
                    if (webActivity.isLoaded) {
                        return;
                    }
                    // AgentWeb as its builder makes it: the web layout fills the root view (-1 is
                    // MATCH_PARENT both ways), a 3 dp indicator in the theme colour, strict security,
                    // other apps' pages disallowed and unknown URL schemes intercepted.
                    LinearLayoutCompat frameLayout = ((ActivityWebBinding) webActivity.getBinding()).rootView;
                    ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(-1, -1);
                    AgentWeb agentWeb = AgentWeb.with(webActivity)
                            .setAgentWebParent(frameLayout, layoutParams)
                            .useDefaultIndicator(webActivity.getColor(R.color.web_indicator), 3)
                            .setSecurityType(AgentWeb.SecurityType.STRICT_CHECK)
                            .setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays.DISALLOW)
                            .interceptUnkownUrl()
                            .createAgentWeb()
                            .ready()
                            .get();
                    // The activity keeps the AgentWeb for its lifecycle hooks.
                    webActivity.webHolder = agentWeb;
                    WebView web = agentWeb.getWebCreator().getWebView();
                    if (web != null) {
                        // 2 is View.OVER_SCROLL_NEVER, which turns off the over-scroll glow.
                        web.setOverScrollMode(2);
                        WebSettings webSettings = web.getSettings();
                        webSettings.setJavaScriptCanOpenWindowsAutomatically(false);
                        webSettings.setLoadsImagesAutomatically(true);
                        // A wide viewport with overview mode lays pages out at their own width and
                        // zooms out to fit the screen.
                        webSettings.setUseWideViewPort(true);
                        webSettings.setLoadWithOverviewMode(true);
                    }
                    String url = webActivity.url;
                    AppLog.INSTANCE.logD("[Web] url = " + url);
                    String html = webActivity.htmlContent;
                    // Non-blank HTML takes priority over the URL; isBlank also counts
                    // whitespace-only text such as "  " as empty.
                    if (html == null || StringsKt.isBlank(html)) {
                        if (url == null || StringsKt.isBlank(url)) {
                            // just blank; avoid making a request on empty input
                        } else {
                            // The holder was assigned just above; the null check only guards the
                            // field read.
                            AgentWeb webHolder1 = webActivity.webHolder;
                            if (webHolder1 != null) {
                                webHolder1.getUrlLoader().loadUrl(url);
                            }
                        }
                    } else {
                        AgentWeb webHolder2 = webActivity.webHolder;
                        if (webHolder2 != null) {
                            WebView web2 = webHolder2.getWebCreator().getWebView();
                            if (web2 != null) {
                                // Relative links and resources in the HTML resolve against this
                                // base URL; the final null is the history URL.
                                web2.loadDataWithBaseURL("https://api.service.example", html, "text/html", "UTF-8", null);
                            }
                        }
                    }

                    // Set even when both inputs were blank, so a later run does not try again.
                    webActivity.isLoaded = true;
                }

        }
    }
}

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
import com.just.agentweb.WebParentLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.zalsavex.app.R;
import com.zalsavex.app.background.TileService;
import com.zalsavex.app.background.VpnServiceController;
import com.zalsavex.app.databinding.ActivityWebBinding;
import com.zalsavex.app.ui.WebActivity;

import java.lang.ref.WeakReference;
import java.util.Map;

/**
 * Runs one of several unrelated actions chosen by type. target must be the class the chosen case
 * casts it to, or run throws ClassCastException.
 */
public final class TaskRunnable2 implements Runnable {
    public final int type;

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
            // If a refresh listener is set, it handles the refresh. Otherwise the layout's own
            // fallback call runs with 2000 and false.
            case 0:
                SmartRefreshLayout refreshLayout = (SmartRefreshLayout) target;
                RefreshListener listener = refreshLayout.g0;
                if (listener != null) {
                    listener.onRefresh(refreshLayout);
                } else {
                    refreshLayout.o(2000, false);
                }
                break;
            // Detaches the view from its parent. If the parent is null or not a ViewGroup, the
            // view stays where it is.
            case 1:
                View view = ((ViewRef) target).view;
                ViewParent parent = view.getParent();
                if (parent instanceof ViewGroup) {
                    ((ViewGroup) parent).removeView(view);
                    break;
                }
                break;
            case 2:
                TextInputLayout textInputLayout = (TextInputLayout) target;
                textInputLayout.g.requestLayout();
                break;

            // Only status ordinals 0 and 2 act: 0 starts the service and 2 stops it. Any other
            // status leaves the service unchanged.
            case 3: {
                TileService tileService = (TileService) target;
                int ordinal = tileService.connection.getStatus().ordinal();
                if (ordinal == 0) {
                    VpnServiceController.service.start();
                } else if (ordinal == 2) {
                    VpnServiceController.service.stop();
                }
                break;
            }

            // The first child holds the item views. If it is not a ViewGroup, nothing changes.
            // Each item gets a long-click listener, and on API 26 and later its tooltip is
            // cleared.
            case 4:
                BottomNavigationView bottomNavigationView = (BottomNavigationView) target;
                View firstChild = bottomNavigationView.getChildAt(0);
                ViewGroup viewGroup = firstChild instanceof ViewGroup ? (ViewGroup) firstChild : null;
                if (viewGroup != null) {
                    int index = 0;
                    int childCount = viewGroup.getChildCount();
                    while (index < childCount) {
                        View child = viewGroup.getChildAt(index);
                        child.setOnLongClickListener(new ConsumingLongClickListener());
                        int sdkInt = Build.VERSION.SDK_INT;
                        if (sdkInt >= 26) {
                            TooltipApi26.setTooltip(child, null);
                        }
                        if (sdkInt >= 26) {
                            ViewApi26.configure(child);
                        }
                        index++;
                    }
                }
                break;

            // Every type other than 0 to 4 lands here, with a WebActivity as target. isLoaded
            // makes repeated runs skip building a second WebView.
            default:
                WebActivity webActivity = (WebActivity) target;
                if (!webActivity.isFinishing() && !webActivity.isDestroyed()) {
                    if (webActivity.isLoaded) {
                        return;
                    }
                    // Several fields get a default and are then overwritten below: securityMode 1
                    // becomes 2, indicatorColor -1 becomes the theme colour. Only the last value
                    // is copied into the holder.
                    WebSetupConfig setup = new WebSetupConfig();
                    setup.layoutParams = null;
                    setup.indicatorColor = -1;
                    setup.indicatorHeight = -1;
                    setup.securityMode = 1;
                    setup.openPagePolicy = null;
                    setup.handleUnknownUrls = true;
                    setup.activity = webActivity;
                    LinearLayoutCompat frameLayout = ((ActivityWebBinding) webActivity.getBinding()).rootView;
                    // -1 is MATCH_PARENT, so the web layout fills the root view in both
                    // directions.
                    ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(-1, -1);
                    setup.parentView = frameLayout;
                    setup.layoutParams = layoutParams;
                    setup.indicatorColor = webActivity.getColor(R.color.web_indicator);
                    setup.indicatorHeight = 3;
                    ConfigWrapper wrapper = new ConfigWrapper(1, false);
                    wrapper.config = setup;
                    setup.handleUnknownUrls = true;
                    setup.callbacks = new WebCallbacks();
                    setup.securityMode = 2;
                    setup.openPagePolicy = OpenPagePolicy.DISALLOW;
                    WebMessageConfig defaultMsgConfig = new WebMessageConfig(webActivity);
                    setup.messageConfig = defaultMsgConfig;
                    WebSetupConfig config = (WebSetupConfig) wrapper.config;
                    WebHolder holder = new WebHolder();
                    CompactMap javaObjects = new CompactMap();
                    holder.javaObjects = javaObjects;
                    holder.handler = null;
                    holder.chromeClient = null;
                    holder.urlLoader = null;
                    holder.interceptor = null;
                    holder.autoConfigure = true;
                    holder.handleUnknownUrls = true;
                    holder.openPageCode = -1;
                    holder.lifecycle = null;
                    Activity activity = config.activity;
                    holder.activity = activity;
                    ViewGroup viewGroup2 = config.parentView;
                    ViewGroup.LayoutParams marginLayoutParams = config.layoutParams;
                    int indicatorColor = config.indicatorColor;
                    int indicatorHeight = config.indicatorHeight;
                    WebViewCreator creator = new WebViewCreator();
                    creator.layout = null;
                    creator.mode = 1;
                    creator.activity = activity;
                    creator.indicatorEnabled = true;
                    creator.indicatorColor = indicatorColor;
                    creator.indicatorHeight = indicatorHeight;
                    creator.webView = null;
                    holder.creator = creator;
                    holder.webClient = null;
                    holder.messageConfig = config.messageConfig;
                    holder.callbacks = config.callbacks;
                    holder.securityMode = config.securityMode;
                    // With no parent view, the created layout replaces the activity's content.
                    // Otherwise it is added to the parent view.
                    if (viewGroup2 == null) {
                        activity.setContentView(creator.layout = creator.createLayout());
                    } else {
                        FrameLayout layout = creator.createLayout();
                        creator.layout = layout;
                        viewGroup2.addView(layout, marginLayoutParams);
                    }
                    // creator.webView must be read after createLayout; before that it is still the
                    // null assigned above.
                    WebView webView = creator.webView;
                    UrlLoader urlLoader = new UrlLoader(21);
                    urlLoader.webView = webView;
                    urlLoader.headers = null;
                    urlLoader.headers = new ObjectHolder(28);
                    Looper mainLooper = Looper.getMainLooper();
                    new Handler(mainLooper);
                    holder.urlLoader = urlLoader;
                    FrameLayout createdLayout = creator.layout;
                    if (createdLayout instanceof WebParentLayout) {
                        WebParentLayout webParentLayout = (WebParentLayout) createdLayout;
                        PageUiController securityManager = new PageUiController();
                        webParentLayout.a = securityManager;
                        Activity activity2 = (Activity) webParentLayout.getContext();
                        // The initialized flag, checked under the lock, makes bind run at most
                        // once per controller.
                        synchronized (securityManager) {
                            if (!securityManager.initialized) {
                                securityManager.initialized = true;
                                securityManager.bind(webParentLayout, activity2);
                            }
                        }
                        webParentLayout.c = -1;
                        webParentLayout.b = com.just.agentweb.R.layout.agentweb_error_page;
                        webParentLayout.setErrorView(null);
                    }
                    WebView webView2 = creator.webView;
                    ObjectHolder viewAccess = new ObjectHolder(19, false);
                    viewAccess.value = webView2;
                    holder.webViewAccess = viewAccess;
                    holder.autoConfigure = true;
                    holder.handleUnknownUrls = config.handleUnknownUrls;
                    OpenPagePolicy policy = config.openPagePolicy;
                    // openPageCode stays -1 when no policy is given. Here the policy is DISALLOW,
                    // so its code is used.
                    if (policy != null) {
                        holder.openPageCode = policy.code;
                    }
                    WebObjectRefs refs = new WebObjectRefs();
                    refs.holderRef = null;
                    refs.activityRef = null;
                    // Weak references keep the object registered as "agentWeb" from holding the
                    // holder or activity alive.
                    refs.holderRef = new WeakReference<>(holder);
                    refs.activityRef = new WeakReference<>(activity);
                    javaObjects.put("agentWeb", refs);
                    // handler was set to null above, so the default handler is always installed
                    // here.
                    if (holder.handler == null) {
                        holder.handler = new DefaultEventHandler(3);
                    }
                    ExtendedJsonWriter extendedJsonWriter = new ExtendedJsonWriter();
                    extendedJsonWriter.enabled = false;
                    extendedJsonWriter.target = holder;
                    extendedJsonWriter.configureWebView();
                    extendedJsonWriter.configureWebView();
                    // The activity keeps the same holder that was built above, reached through the
                    // writer's target.
                    WebViewCreator webWarrper = (webActivity.webHolder = ((WebHolder) extendedJsonWriter.target)).creator;
                    if (webWarrper != null) {
                        WebView web = webWarrper.webView;
                        if (web != null) {
                            // 2 is View.OVER_SCROLL_NEVER.
                            web.setOverScrollMode(2);
                            WebSettings webSettings = web.getSettings();
                            webSettings.setJavaScriptCanOpenWindowsAutomatically(false);
                            webSettings.setLoadsImagesAutomatically(true);
                            webSettings.setUseWideViewPort(true);
                            webSettings.setLoadWithOverviewMode(true);
                        }
                    }
                    String url = webActivity.url;
                    AppLog.logD("[Web] url = " + url);
                    String html = webActivity.htmlContent;
                    // Non-blank HTML takes precedence over the URL. If both are blank, nothing
                    // loads, but isLoaded is still set below.
                    if (html == null || StringUtils.isBlank(html)) {
                        if (url == null || StringUtils.isBlank(url)) {
                            // just blank; avoid making a request on empty input
                        } else {
                            WebHolder webHolder1 = webActivity.webHolder;
                            if (webHolder1 != null) {
                                UrlLoader toLoads = webHolder1.urlLoader;
                                if (toLoads != null) {
                                    ObjectHolder headersHolder = (ObjectHolder) toLoads.headers;
                                    CompactMap agentWebHeaders = (CompactMap) headersHolder.value;
                                    String beforeUrl1;
                                    if (TextUtils.isEmpty(url)) {
                                        beforeUrl1 = url;
                                    } else {
                                        try {
                                            Uri uri = Uri.parse(url);
                                            if (!TextUtils.isEmpty(uri.getScheme()) && !TextUtils.isEmpty(uri.getAuthority())) {
                                                beforeUrl1 = uri.getScheme() + "://" + uri.getAuthority();
                                            } else {
                                                beforeUrl1 = "";
                                            }
                                        } catch (Throwable e) {
                                            e.printStackTrace();
                                            beforeUrl1 = "";
                                        }
                                    }
                                    Map headers1;
                                    // On the first load for an origin, an empty header map is
                                    // stored, so later loads of that origin reuse and share it.
                                    if (agentWebHeaders.get(beforeUrl1) == null) {
                                        headers1 = new CompactMap();
                                        agentWebHeaders.put(beforeUrl1, headers1);
                                    } else {
                                        headers1 = (Map) agentWebHeaders.get(beforeUrl1);
                                    }
                                    toLoads.loadUrl(url, headers1);
                                }
                            }
                        }
                    } else {
                        WebHolder webHolder2 = webActivity.webHolder;
                        if (webHolder2 != null) {
                            WebViewCreator webw2 = webHolder2.creator;
                            if (webw2 != null) {
                                WebView web2 = webw2.webView;
                                if (web2 != null) {
                                    // The fixed base URL is what relative links and same-origin
                                    // checks in the HTML resolve against.
                                    web2.loadDataWithBaseURL("https://api.service.example", html, "text/html", "UTF-8", null);
                                }
                            }
                        }
                    }

                    // Set even when nothing was loaded, so a later run does not retry the setup.
                    webActivity.isLoaded = true;
                }

        }
    }
}

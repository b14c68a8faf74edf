/*
 * Multi-role helper whose behaviour depends on what target holds; each method casts target to the
 * one type it needs. Its roles are menu open/close callbacks, a text-direction check, JSON
 * primitive and string output into a char-buffer sink, one-time WebView setup, handler-based
 * dispatch, and bottom-sheet inset handling. A single enabled flag is shared by all of these roles
 * and means something different in each, as noted per method. Calling a method on an instance
 * built for another role fails at the cast.
 */
package unnamed;

import androidx.core.graphics.Insets;

import android.app.Activity;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.appcompat.widget.ActionMenuView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import java.lang.annotation.Annotation;
import java.lang.ref.WeakReference;
import java.lang.reflect.Method;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Objects;

//noinspection All
public class ExtendedJsonWriter implements OnApplyWindowInsetsListener, MenuPresenterCallback {
  /**
   * Untyped on purpose: MenuHost, AnimatableValueParser, JsonSink, AgentWebHost, Handler or
   * BottomSheetBehavior, depending on which method will use it.
   */
  public Object target;
  /**
   * Serves as a re-entry guard in onMenuClosed, the fallback answer in isRightToLeft, a done
   * marker in configureWebView, a send-always switch in dispatch, and a gesture-inset switch in
   * onApplyWindowInsets.
   */
  public boolean enabled;

  public ExtendedJsonWriter(Object y) {
    target = y;
  }

  public ExtendedJsonWriter(JsonSink writer) {
    this.target = writer;
    // Only the sink constructor starts enabled. The parser constructor takes the value from its
    // argument, and the other two leave the flag false.
    enabled = true;
  }

  public ExtendedJsonWriter(AnimatableValueParser byteBuffer, boolean readNative) {
    this((Object)byteBuffer);
    this.enabled = readNative;
  }

  public ExtendedJsonWriter() {}

  @Override
  public void onMenuClosed(MenuBuilder menu, boolean z) {
    // The cast comes before the guard, so a wrong target fails even while a close is already under
    // way.
    MenuHost host = (MenuHost) target;
    // While a close is in progress the flag is true, so any nested call made during the steps
    // below returns at once.
    if (enabled) {
      return;
    }
    enabled = true;
    ActionMenuView actionMenuView = host.decorToolbar.toolbar.menuView;
    MenuPresenterHost openSubMenusToMClosed = null;
    if (actionMenuView != null) {
      openSubMenusToMClosed = actionMenuView.z;
    }
    if (openSubMenusToMClosed != null) {
      openSubMenusToMClosed.hideOverflowMenu();
      ListPopupHelper listPopupHelper = openSubMenusToMClosed.actionButtonPopup;
      // The popup is dismissed only when it is actually showing.
      if (listPopupHelper != null && listPopupHelper.isShowing()) {
        listPopupHelper.popup.dismiss();
      }
    }
    host.windowDelegate.onPanelClosed(108, menu);
    // The flag is cleared again so that the next close runs in full.
    enabled = false;
  }

  public boolean isEnabled() {
    return enabled;
  }

  public boolean isRightToLeft(int index, CharSequence text) {
    // Rejects null text, a negative index, or an index past the text length; if
    // ArgumentChecks.fail returns, the answer is false.
    if (text == null || index < 0 || text.length() - index < 0) {
      ArgumentChecks.fail();
      return false;
    }
    // With no parser target, the flag alone gives the answer.
    boolean termAcceptedAt0 = ((AnimatableValueParser)target) == null;
    if (termAcceptedAt0) {
      return isEnabled();
    }
    // 0: right-to-left, 1: left-to-right, 2: not decided yet
    int direction = 2;
    // Scans the first index characters and stops at the first one with a strong direction. Weak
    // and neutral characters set the state back to undecided and the scan goes on.
    for (int i3 = 0; i3 < index && direction == 2; ++i3) {
      byte directionality = Character.getDirectionality(text.charAt(i3));
      ExtendedJsonWriter heuristic = DirectionHeuristics.defaultHeuristic;
      switch (directionality) {
        // Java's Character directionality classes 0, 14 and 15 are left-to-right, LRE and LRO;
        // classes 1, 2, 16 and 17 are right-to-left, Arabic letter, RLE and RLO.
        case 0:
        case 14:
        case 15:
          direction = 1;
          break;
        case 1:
        case 2:
        case 16:
        case 17:
          direction = 0;
          break;
        default:
          direction = 2;
          break;
      }
    }
    // Example: for " ab" with index 3, the space is whitespace (class 12) and stays undecided,
    // then 'a' is class 0 and the result is false. With no strong character at all, the flag
    // decides.
    return direction == 0 ? true : direction == 1 ? false : isEnabled();
  }

  public void markInactive() {
    this.enabled = false;
  }

  /**
   * Numbers are written as plain decimal text, with no quotes.
   */
  public void writeByte(byte value) {
    ((JsonSink)target).append(String.valueOf((long)value));
  }

  public void writeChar(char c) {
    JsonSink jsonSink = (JsonSink) target;
    // One slot is reserved at the current position, and the char is then stored raw, with no
    // quoting or escaping.
    jsonSink.ensureCapacity(jsonSink.position, 1);
    char[] cArr = jsonSink.buffer;
    int i = jsonSink.position;
    jsonSink.position = i + 1;
    cArr[i] = c;
  }

  public void writeInt(int i) {
    ((JsonSink)target).append(String.valueOf(i));
  }

  public void writeLong(long j) {
    ((JsonSink)target).append(String.valueOf(j));
  }

  public void writeShort(short s) {
    ((JsonSink)target).append(String.valueOf(s));
  }

  public void writeString(String str) {
    // Throws NullPointerException right away on a null string, before anything is written.
    str.getClass();
    JsonSink jsonSink = (JsonSink) target;
    // The fast path copies the whole string right after an opening quote, and the +2 reserves room
    // for both quotes.
    int length = str.length() + 2;
    jsonSink.ensureCapacity(jsonSink.position, length);
    char[] cArr = jsonSink.buffer;
    int i = jsonSink.position;
    int i2 = i + 1;
    cArr[i] = '\"';
    int length2 = str.length();
    // Example: "ab" written at position 0 leaves a quote, a, b and a quote in slots 0..3, and
    // position becomes 4.
    str.getChars(0, length2, cArr, i2);
    length2 += i2;
    char c;
    for (i = i2; i < length2; ++i) {
      c = cArr[i];
      byte[] bArr = EscapeTable.ESCAPE_FLAGS;
      // Only chars below the table length can be flagged; any char above it always passes through
      // unchanged.
      if (c < bArr.length && bArr[c] != 0) {
        // Rewrite from the first character that needs escaping; the buffer may grow meanwhile.
        int strLength = str.length();
        // j = i - i2 maps the buffer index back to the string index. The rewrite therefore starts
        // at the first flagged char and overwrites the tail that was copied too early.
        for (int j = i - i2; j < strLength; ++j) {
          // Two slots are reserved per char, enough for a backslash pair. The buffer is read again
          // from the sink after each call because it may have been replaced.
          jsonSink.ensureCapacity(i, 2);
          char charAt = str.charAt(j);
          byte[] bArr2 = EscapeTable.ESCAPE_FLAGS;
          if (charAt < bArr2.length) {
            byte b = bArr2[charAt];
            if (b != 0) {
              // A flag of 1 selects a full replacement from ESCAPE_STRINGS, which reserves its own
              // length. Any other nonzero flag is written as a backslash followed by the flag byte
              // itself as a char.
              if (b == 1) {
                String str2 = EscapeTable.ESCAPE_STRINGS[charAt];
                str2.getClass();
                jsonSink.ensureCapacity(i, str2.length());
                char[] cArr2 = jsonSink.buffer;
                str2.getChars(0, str2.length(), cArr2, i);
                i += str2.length();
                jsonSink.position = i;
              } else {
                char[] cArr2 = jsonSink.buffer;
                cArr2[i] = '\\';
                cArr2[i + 1] = (char) b;
                i += 2;
                jsonSink.position = i;
              }
            } else {
              // Plain chars are copied back in place, and position is left alone because i carries
              // the write point.
              jsonSink.buffer[i] = (char) charAt;
              i++;
            }
          } else {
            jsonSink.buffer[i] = (char) charAt;
            i++;
          }
        }
        // The closing quote needs one more slot, and position ends just past it.
        jsonSink.ensureCapacity(i, 1);
        jsonSink.buffer[i] = '\"';
        jsonSink.position = i + 1;
        return;
      }
    }
    // Nothing needed escaping, so the closing quote goes right after the copied text, into room
    // already reserved.
    c = '\"';
    cArr[length2] = c;
    jsonSink.position = length2 + 1;
  }
  
  public void configureWebView() {
    // Runs once: the flag is set only at the very end. If the interface check throws, the flag
    // stays false and a later call starts over.
    if (enabled) {
      return;
    }
	AgentWebHost host = (AgentWebHost) this.target;
	host.activity.getApplicationContext();
	String cacheDirName = WebViewGlobals.cacheDirName;
	synchronized (WebViewGlobals.class) {
	  if (!WebViewGlobals.initialized) {
		WebViewGlobals.initialized = true;
	  }
	}
	WebSettingsHolder settingsHolder;
	// An existing settings holder is reused; otherwise a new one is created and kept on the host.
	if (host.settingsHolder != null) {
	  settingsHolder = host.settingsHolder;
	} else {
	  settingsHolder = new WebSettingsHolder();
	  host.settingsHolder = settingsHolder;
	}
	settingsHolder.host = host;
	// When no event listener is set, the settings holder also acts as the event listener.
	if (host.eventListener == null) {
	  host.eventListener = settingsHolder;
	}	
    WebView webView = host.webConfig.webView;	
	settingsHolder.settings = webView.getSettings();	
	settingsHolder.settings.setJavaScriptEnabled(true);
	settingsHolder.settings.setSupportZoom(true);
	settingsHolder.settings.setBuiltInZoomControls(false);
	settingsHolder.settings.setSavePassword(false);
	ConnectivityManager connectivityManager = (ConnectivityManager) webView.getContext().getApplicationContext().getSystemService("connectivity");
	NetworkInfo activeNetworkInfo;
	// Cache mode follows connectivity: -1 (WebSettings.LOAD_DEFAULT) when a network is connected,
	// 1 (LOAD_CACHE_ELSE_NETWORK) otherwise.
	if (connectivityManager != null && (activeNetworkInfo = connectivityManager.getActiveNetworkInfo()) != null && activeNetworkInfo.isConnected()) {
	  settingsHolder.settings.setCacheMode(-1);
	} else {
	  settingsHolder.settings.setCacheMode(1);
	}
	// 0 is WebSettings.MIXED_CONTENT_ALWAYS_ALLOW, and layer type 2 is View.LAYER_TYPE_HARDWARE.
	settingsHolder.settings.setMixedContentMode(0);
	webView.setLayerType(2, null);
	settingsHolder.settings.setTextZoom(100);
	settingsHolder.settings.setDatabaseEnabled(true);
	settingsHolder.settings.setLoadsImagesAutomatically(true);
	settingsHolder.settings.setSupportMultipleWindows(false);
	settingsHolder.settings.setBlockNetworkImage(false);
	settingsHolder.settings.setAllowFileAccess(true);
	settingsHolder.settings.setAllowFileAccessFromFileURLs(false);
	settingsHolder.settings.setAllowUniversalAccessFromFileURLs(false);
	settingsHolder.settings.setJavaScriptCanOpenWindowsAutomatically(true);
	settingsHolder.settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
	settingsHolder.settings.setLoadWithOverviewMode(false);
	settingsHolder.settings.setUseWideViewPort(false);
	settingsHolder.settings.setDomStorageEnabled(true);
	settingsHolder.settings.setNeedInitialFocus(true);
	settingsHolder.settings.setDefaultTextEncodingName("utf-8");
	settingsHolder.settings.setDefaultFontSize(16);
	settingsHolder.settings.setMinimumFontSize(12);
	settingsHolder.settings.setGeolocationEnabled(true);
	// The geolocation and database paths share one directory: the context cache dir plus the
	// cacheDirName suffix.
	String string = webView.getContext().getCacheDir().getAbsolutePath() + WebViewGlobals.cacheDirName;
	webView.getContext().getCacheDir().getAbsolutePath();
	settingsHolder.settings.setGeolocationDatabasePath(string);
	settingsHolder.settings.setDatabasePath(string);
	WebSettings webSettings = settingsHolder.settings;
	// Two extra tokens, each padded with spaces, are appended to the default user agent.
	webSettings.setUserAgentString(webSettings.getUserAgentString().concat(" AgentWeb/5.0.8 ").concat(" UCBrowser/11.6.4.950 "));
	settingsHolder.settings.getUserAgentString();
	// The JS binding is built lazily from the host's web config and security type, then kept on
	// the host for later calls.
	if (host.jsInterfaceBinding == null) {
	  WebConfig bindingConfig = host.webConfig;
	  int securityType = host.securityType;
	  JsInterfaceBinding binding = new JsInterfaceBinding();
	  binding.securityType = securityType;
	  binding.webConfig = bindingConfig;
	  binding.webView = bindingConfig.webView;
	  host.jsInterfaceBinding = binding;
	}
    JsInterfaceMap jsInterfaceMap = host.jsInterfaces;
    int interfaceCount = jsInterfaceMap.size;
	if (!jsInterfaceMap.isEmpty()) {
	  JsInterfaceBinding jsInterfaceBinding = host.jsInterfaceBinding;
	  IndexedMap interfaces = host.jsInterfaces;
	  WebConfig jsInterfaceMap1 = (WebConfig) jsInterfaceBinding.webConfig;
	  if (jsInterfaceBinding.securityType == 2) {
		  jsInterfaceMap1.getClass();
      }
	  Iterator iterator = ((IndexedMapEntrySet) interfaces.entrySet()).iterator();
	  while (true) {
		  IndexedMapIterator entry = (IndexedMapIterator) iterator;
		  if (!entry.hasNext()) {
			  break;
		  }
		  entry.next();
		  Object value = entry.getValue();
		  boolean containAnnotation;
		  // Unless the web config's security type is 2, each object must expose at least one
		  // public method with a @JavascriptInterface annotation. The scan stops at the first such
		  // method, and an object with none aborts setup with AppException.
		  if (jsInterfaceMap1.securityType != 2) {
			  Method[] methodArr = value.getClass().getMethods();
			  containAnnotation = false;
			  for (Method method : methodArr) {
				  Annotation[] declaredAnnotations = method.getAnnotations();
				  for (Annotation annotation : declaredAnnotations) {
					  //判断方法上的注解是否是JavascriptInterface
					  if (annotation instanceof JavascriptInterface) {
						  containAnnotation = true;
						  break;
					  }
				  }
				  if (containAnnotation) {
					  break;
				  }
			  }
		  } else {
			  containAnnotation = true;
		  }
		  if (!containAnnotation) {
			  throw new AppException("This object has not offer method javascript to call ,please check addJavascriptInterface annotation was be added");
		  }
        // Each map key becomes the JavaScript name under which its object is registered.
        String key = (String) entry.getKey();
        Objects.toString(value);
        String interfaceTag = WebViewGlobals.cacheDirName;
        ((WebView) jsInterfaceBinding.webView).addJavascriptInterface(value, key);
      }
    }
    AgentEventListener obj2 = host.eventListener;
    // This branch always runs, since a null listener was replaced with the non-null settings
    // holder above.
    if (obj2 != null) {
      obj2.bindWebView(host.webConfig.webView);
      AgentEventListener agentWebSettingsImpl2 = host.eventListener;
      WebConfig config2 = host.webConfig;
      WebView webView2 = config2.webView;
      MiddlewareChromeClient holder = host.middlewareChromeClient;
      IndicatorHolder indicatorHolder = host.indicatorHolder;
      // The indicator holder is built from the config's indicator if missing, and stored back on
      // the host either way.
      if (indicatorHolder == null) {
        IndicatorHolder indicatorHolder2 = new IndicatorHolder();
        indicatorHolder2.indicator = config2.indicator;
        indicatorHolder = indicatorHolder2;
      }
      Activity activity = host.activity;
      host.indicatorHolder = indicatorHolder;
      WebEventSink webEventSink = host.webEventSink;
      // The event sink is created lazily with an empty pending-action set and kept on the host.
      if (webEventSink == null) {
        WebView webView3 = config2.webView;
        WebEventSink webEventSink2 = new WebEventSink();
		webEventSink2.pendingActions = null;
		webEventSink2.pendingCallback = null;
		webEventSink2.pendingRequest = null;
		webEventSink2.activity = activity;
		webEventSink2.webView = webView3;
		webEventSink2.pendingActions = new HashSet<>();
        webEventSink = webEventSink2;
      }
	  host.webEventSink = webEventSink;
      WebView webView4 = config2.webView;
      AgentChromeClient agentChromeClient = new AgentChromeClient();
      BaseChromeClient chromeClient = agentChromeClient;
      agentChromeClient.activityRef = null;
      agentChromeClient.tag = AgentChromeClient.class.getSimpleName();
      agentChromeClient.filePathCallback = null;
      agentChromeClient.geolocationCallback = null;
      agentChromeClient.containerRef = null;
      agentChromeClient.eventDispatcher = new ChromeEventDispatcher(17, chromeClient);
	  agentChromeClient.indicatorHolder = indicatorHolder;
	  agentChromeClient.customViewShowing = false;
	  // The activity and the container are held through weak references, so the client does not
	  // keep them alive.
	  agentChromeClient.activityRef = new WeakReference<>(activity);
	  agentChromeClient.eventSink = webEventSink;
      agentChromeClient.webView = webView4;
      WebViewContainer container = EmptyArrays.getWebViewContainer(webView4);
      agentChromeClient.containerRef = new WeakReference<>(container);
      Objects.toString(holder);
      String chromeTag = WebViewGlobals.cacheDirName;
      // If a middleware chrome client exists, its next link is reset and the new client is chained
      // behind it, so the WebView gets the middleware first. Otherwise the plain client is
      // installed.
      if (holder != null) {
    	  holder.next = null;
      } else {
    	  holder = null;
      }
      if (holder != null) {
    	  holder.next = chromeClient;
    	  chromeClient = holder;
      }
      agentWebSettingsImpl2.getClass();
      webView2.setWebChromeClient(chromeClient);
      AgentEventListener agentWebSettingsImpl3 = host.eventListener;
      WebView webView5 = host.webConfig.webView;
      int i6 = AgentWebViewClient.instanceCount;
      WebViewHolder webViewHolder = new WebViewHolder();
      webViewHolder.activity = host.activity;
      webViewHolder.interceptUnknownUrl = host.interceptUnknownUrl;
      webViewHolder.webView = host.webConfig.webView;
      webViewHolder.openOtherPages = host.openOtherPages;
      webViewHolder.interceptDelay = host.interceptDelay;
      AgentWebViewClient agentWebViewClient = new AgentWebViewClient();
      agentWebViewClient.activityRef = null;
      // Defaults are set first and then overwritten from the holder's copy of the host settings.
      agentWebViewClient.interceptUnknownUrl = true;
      agentWebViewClient.interceptDelay = 250;
      agentWebViewClient.openOtherPages = true;
      agentWebViewClient.containerRef = null;
      agentWebViewClient.lastUrl = null;
      agentWebViewClient.loadingUrls = new HashSet<>();
      agentWebViewClient.finishedUrls = new HashSet<>();
      agentWebViewClient.webView = webViewHolder.webView;
      Activity holderActivity = webViewHolder.activity;
      agentWebViewClient.activityRef = new WeakReference<>(holderActivity);
      agentWebViewClient.interceptUnknownUrl = webViewHolder.interceptUnknownUrl;
      WebViewContainer container2 = EmptyArrays.getWebViewContainer(webViewHolder.webView);
      agentWebViewClient.containerRef = new WeakReference<>(container2);
      agentWebViewClient.openOtherPages = webViewHolder.openOtherPages;
      int delay = webViewHolder.interceptDelay;
      // A non-positive delay falls back to 250: for example 0 gives 250, while 400 stays 400.
      if (delay <= 0) {
        agentWebViewClient.interceptDelay = 250;
      } else {
        agentWebViewClient.interceptDelay = delay;
      }
      agentWebSettingsImpl3.getClass();
      webView5.setWebViewClient(agentWebViewClient);
    }
    // Marked as done only after every step above has succeeded.
    this.enabled = true;
  }

  @Override
  public boolean onMenuOpened(MenuBuilder menu) {
    WindowDelegate windowDelegate = ((MenuHost) target).windowDelegate;
    // Forwards the open to the window delegate and always reports it as handled.
    windowDelegate.onMenuOpened(108, menu);
    return true;
  }

  public synchronized void dispatch(Dispatchable dispatchable, boolean b) {
    Handler handler = (Handler) target;
    // When enabled, or when forced by b, the item is posted to the handler as message 1. Otherwise
    // it is recycled right here.
    if (enabled || b) {
      handler.obtainMessage(1, dispatchable).sendToTarget();
    } else {
      // Holding the flag true during recycle means any nested dispatch that recycle makes on this
      // thread is posted instead of recycled again; the synchronized lock is reentrant.
      enabled = true;
      dispatchable.recycle();
      enabled = false;
    }
  }
  
  public void onEnter() {
  }

  public void onExit() {
  }

  @Override
  public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat windowInsetsCompat, ViewPadding viewPadding) {
    Insets systemWindow = windowInsetsCompat.mImpl.getInsets(519);
    Insets gestureInsets = windowInsetsCompat.mImpl.getInsets(32);
    BottomSheetBehavior bottomSheetBehavior = (BottomSheetBehavior)target;
    // The top system inset is stored on the behaviour on every pass.
    bottomSheetBehavior.D = systemWindow.top;
    boolean isLayoutRtl = ViewLayoutUtils.isLayoutRtl(view);
    int bottomPadding = view.getPaddingBottom();
    int leftPadding = view.getPaddingLeft();
    int rightPadding = view.getPaddingRight();
    // When v is set, bottom padding becomes the saved bottom padding plus the system bottom inset,
    // and that inset is also stored in C.
    if (bottomSheetBehavior.v) {
      bottomSheetBehavior.C = windowInsetsCompat.getSystemWindowInsetBottom();
      bottomPadding = viewPadding.bottom + bottomSheetBehavior.C;
    }
    if (bottomSheetBehavior.w) {
      // Start and end swap with layout direction. Example: start 8, end 4, left inset 10, RTL
      // gives left padding 4 + 10 = 14; LTR gives 18.
      leftPadding = (isLayoutRtl ? viewPadding.end : viewPadding.start) + systemWindow.left;
    }
    if (bottomSheetBehavior.x) {
      rightPadding = systemWindow.right + (isLayoutRtl ? viewPadding.start : viewPadding.end);
    }
    ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams)view.getLayoutParams();
    boolean marginChanged = false;
    // Each margin is rewritten only when it differs, and setLayoutParams runs once, only if
    // something changed, so an unchanged inset pass requests no new layout.
    if (bottomSheetBehavior.z && marginLayoutParams.leftMargin != systemWindow.left) {
      marginLayoutParams.leftMargin = systemWindow.left;
      marginChanged = true;
    }
    if (bottomSheetBehavior.A && marginLayoutParams.rightMargin != systemWindow.right) {
      marginLayoutParams.rightMargin = systemWindow.right;
      marginChanged = true;
    }
    if (bottomSheetBehavior.B && marginLayoutParams.topMargin != systemWindow.top) {
      marginLayoutParams.topMargin = systemWindow.top;
      marginChanged = true;
    }
    if (marginChanged) {
      view.setLayoutParams((ViewGroup.LayoutParams)marginLayoutParams);
    }
    view.setPadding(leftPadding, view.getPaddingTop(), rightPadding, bottomPadding);
    // The gesture-area bottom inset is copied only when the flag is on.
    if (this.enabled) {
      bottomSheetBehavior.t = gestureInsets.bottom;
    }
    if (bottomSheetBehavior.v || this.enabled) {
      bottomSheetBehavior.U();
    }
    // The insets are returned as received; none are consumed here.
    return windowInsetsCompat;
  }
}

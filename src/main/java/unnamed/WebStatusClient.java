/*
 * Shows a tip page over the WebView when a load error arrives or a page load starts, but only
 * while the stored activity is neither finishing nor destroyed. onAttached has to run first,
 * because it stores the activity and parent layout that the other methods read. Until then
 * activity is null and nothing is shown.
 */
package unnamed;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.webkit.WebView;

import com.just.agentweb.R;
import com.just.agentweb.WebParentLayout;

public class WebStatusClient extends SmoothWebClient {
    public Activity activity = null;
    public WebParentLayout webParentLayout;

    @Override
    public final void onAttached(WebParentLayout parentLayout, Activity activity2) {
        super.onAttached(parentLayout, activity2);
        this.activity = activity2;
        this.webParentLayout = parentLayout;
        LayoutInflater.from(activity2);
    }

    @Override
    public final void onReceivedError(WebView webView, String str, String str2) {
        showTipPage(webView, str2);
    }

    @Override
    public final void onPageLoadStarted(String str) {
        Activity activity2 = this.activity;
        if (activity2 != null && !activity2.isFinishing() && !this.activity.isDestroyed() && !TextUtils.isEmpty("preDownload")) {
            showTipPage(this.webParentLayout.getWebView(), str);
        }
    }

    /**
     * The message is drawn in black, and any Throwable thrown while showing it is caught here, so
     * it never reaches the caller.
     */
    public final void showTipPage(WebView webView, String msg) {
        Activity activity2 = this.activity;
        if (activity2 != null && !activity2.isFinishing() && !this.activity.isDestroyed()) {
            try {
                EmptyArrays.showTip(webView, msg, this.activity.getResources().getColor(R.color.black));
            } catch (Throwable th) {
                String str = LogTags.TAG;
            }
        }
    }
}

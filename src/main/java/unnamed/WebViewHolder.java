/*
 * Holds a web view together with its activity and its load and progress state. JavaScript starts
 * out enabled.
 */
package unnamed;

import android.app.Activity;
import android.webkit.WebView;

public class WebViewHolder {

    public boolean isLoaded;
    public WebView webView;
    public Activity activity;
    public boolean javaScriptEnabled = true;
    public int progress;

}

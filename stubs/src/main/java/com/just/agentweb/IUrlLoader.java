// Stand-in for com.just.agentweb.IUrlLoader (AgentWeb, not served): loads into the AgentWeb WebView.
package com.just.agentweb;

import java.util.Map;

public interface IUrlLoader {
    void loadUrl(String url);

    void loadUrl(String url, Map<String, String> headers);

    void loadDataWithBaseURL(String baseUrl, String data, String mimeType, String encoding, String historyUrl);
}

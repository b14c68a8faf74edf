// Stand-in for com.just.agentweb.WebLifeCycle (AgentWeb, not served): activity lifecycle for the WebView.
package com.just.agentweb;

public interface WebLifeCycle {
    void onResume();

    void onPause();

    void onDestroy();
}

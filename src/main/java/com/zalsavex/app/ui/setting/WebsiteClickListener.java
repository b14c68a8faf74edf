/*
 * Opens the official website in an external browser when its entry on the about screen is tapped.
 */
package com.zalsavex.app.ui.setting;

import android.view.View;

import unnamed.ViewUtils;

/**
 * 官方网站点击。
 */
public final class WebsiteClickListener implements android.view.View.OnClickListener {
    public final View anchorView;
    public final long debounceMillis;
    public final AboutActivity hostActivity;

    public WebsiteClickListener(View anchorView, long debounceMillis, AboutActivity hostActivity) {
        this.anchorView = anchorView;
        this.debounceMillis = debounceMillis;
        this.hostActivity = hostActivity;
    }

    @Override
    public final void onClick(View it) {
        // The fixed address is handed to ViewUtils.openInExternalBrowser only when
        // ViewUtils.acceptClick accepts the tap.
        if (ViewUtils.acceptClick(this.anchorView, this.debounceMillis)) {
            ViewUtils.openInExternalBrowser(hostActivity, "https://accelerator.example/");
        }
    }
}

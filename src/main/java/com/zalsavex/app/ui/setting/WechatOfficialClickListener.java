/*
 * Opens ContactUsActivity for the official account entry when it is tapped on the about screen.
 */
package com.zalsavex.app.ui.setting;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import unnamed.ViewUtils;

/**
 * 微信公众号点击。
 */
public final class WechatOfficialClickListener implements android.view.View.OnClickListener {
    public final View anchorView;
    public final long debounceMillis;
    public final AboutActivity hostActivity;

    public WechatOfficialClickListener(View anchorView, long debounceMillis, AboutActivity hostActivity) {
        this.anchorView = anchorView;
        this.debounceMillis = debounceMillis;
        this.hostActivity = hostActivity;
    }

    @Override
    public final void onClick(View it) {
        if (ViewUtils.acceptClick(this.anchorView, this.debounceMillis)) {
            Bundle bundle = new Bundle();
            // A contact type of 0 is the only difference from WechatCustomerClickListener, which
            // opens the same activity with 1, so the two values must stay distinct.
            bundle.putInt("extra_contact_type", 0);
            Intent intent = new Intent(this.hostActivity, ContactUsActivity.class);
            intent.putExtras(bundle);
            if (this.hostActivity == null) {
                intent.addFlags(268435456);
            }
            this.hostActivity.startActivity(intent);
            // The open transition runs only when ViewUtils.shouldSkipActivityTransition(null)
            // returns false and the device is on API 34 or higher; otherwise no extra call is
            // made.
            if (!ViewUtils.shouldSkipActivityTransition(null)) {
                if (Build.VERSION.SDK_INT >= 34) {
                    ViewUtils.applyOpenActivityTransition(this.hostActivity);
                }
            }
        }
    }
}

/*
 * Opens the user agreement in WebActivity when its link on the about screen is tapped, passing the
 * page address from AppPrefs and a title from string resources.
 */
package com.zalsavex.app.ui.setting;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import com.zalsavex.app.R;
import com.zalsavex.app.ui.WebActivity;

import unnamed.AppPrefs;
import unnamed.ResourceStrings;
import unnamed.ViewUtils;

/**
 * 用户协议点击。
 */
public final class UserAgreementClickListener implements android.view.View.OnClickListener {
    public final View anchorView;
    public final long debounceMillis;
    public final AboutActivity hostActivity;

    public UserAgreementClickListener(View anchorView, long debounceMillis, AboutActivity hostActivity) {
        this.anchorView = anchorView;
        this.debounceMillis = debounceMillis;
        this.hostActivity = hostActivity;
    }

    @Override
    public final void onClick(View it) {
        if (ViewUtils.acceptClick(this.anchorView, this.debounceMillis)) {
            Bundle bundle = new Bundle();
            // The "url" and "title" extras are what WebActivity receives. The address is read from
            // AppPrefs at tap time, so a changed preference is used on the next tap.
            bundle.putString("url", AppPrefs.INSTANCE.getUserAgreement());
            bundle.putString("title", ResourceStrings.getString(R.string.tv_user_agreement_title, null));
            Intent intent = new Intent(this.hostActivity, WebActivity.class);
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

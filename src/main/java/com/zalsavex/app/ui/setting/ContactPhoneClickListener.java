/*
 * Opens the phone dialer with the contact number from string resources when the contact entry on
 * the about screen is tapped.
 */
package com.zalsavex.app.ui.setting;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.zalsavex.app.R;

import kotlin.text.StringsKt;
import unnamed.ViewUtils;

/**
 * 电话点击。
 */
public final class ContactPhoneClickListener implements android.view.View.OnClickListener {
    public final View anchorView;
    public final long debounceMillis;
    public final AboutActivity hostActivity;

    public ContactPhoneClickListener(View anchorView, long debounceMillis, AboutActivity hostActivity) {
        this.anchorView = anchorView;
        this.debounceMillis = debounceMillis;
        this.hostActivity = hostActivity;
    }

    @Override
    public final void onClick(View it) {
        if (ViewUtils.acceptClick(this.anchorView, this.debounceMillis)) {
            // Removes ASCII hyphens and en dashes, case-sensitively, so "400-123–4567" becomes
            // "4001234567" before the number goes into a tel: URI.
            String phone = StringsKt.replace(StringsKt.replace(hostActivity.getString(R.string.tv_contact_phone_number), "-", "", false), "\u2013", "", false);
            // ACTION_DIAL only fills in the dialer and does not place the call; any exception from
            // starting it, such as no dialer app, is caught and the tap does nothing.
            try {
                Intent intent = new Intent("android.intent.action.DIAL", Uri.parse("tel:" + phone));
                this.hostActivity.startActivity(intent);
            } catch (Exception e) {
            }
        }
    }
}

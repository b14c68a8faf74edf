/*
 * Opens the system settings for background data use through BatterySettingsHelper; this is the
 * second step card on the background protection screen.
 */
package com.zalsavex.app.ui.setting;

import android.view.View;

import unnamed.BatterySettingsHelper;
import unnamed.ViewUtils;

/**
 * 步骤2：允许后台联网。
 */
public final class BackgroundDataClickListener implements android.view.View.OnClickListener {
    public final View anchorView;
    public final long debounceMillis;
    public final BackgroundProtectionActivity hostActivity;

    public BackgroundDataClickListener(View anchorView, long debounceMillis, BackgroundProtectionActivity hostActivity) {
        this.anchorView = anchorView;
        this.debounceMillis = debounceMillis;
        this.hostActivity = hostActivity;
    }

    @Override
    public final void onClick(View it) {
        // The settings screen opens only when ViewUtils.acceptClick accepts the tap; the host
        // activity's onResume refreshes its switch and status when the user returns.
        if (ViewUtils.acceptClick(this.anchorView, this.debounceMillis)) {
            BatterySettingsHelper.INSTANCE.openBackgroundDataSettings(hostActivity);
        }
    }
}

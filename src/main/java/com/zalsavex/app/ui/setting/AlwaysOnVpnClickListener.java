/*
 * Opens the system settings for an always-on VPN through BatterySettingsHelper; this is the third
 * step card on the background protection screen.
 */
package com.zalsavex.app.ui.setting;

import android.view.View;

import unnamed.BatterySettingsHelper;
import unnamed.ViewUtils;

/**
 * 步骤3：设置始终开启的 VPN。
 */
public final class AlwaysOnVpnClickListener implements android.view.View.OnClickListener {
    public final View anchorView;
    public final long debounceMillis;
    public final BackgroundProtectionActivity hostActivity;

    public AlwaysOnVpnClickListener(View anchorView, long debounceMillis, BackgroundProtectionActivity hostActivity) {
        this.anchorView = anchorView;
        this.debounceMillis = debounceMillis;
        this.hostActivity = hostActivity;
    }

    @Override
    public final void onClick(View it) {
        // The settings screen opens only when ViewUtils.acceptClick accepts the tap; the host
        // activity refreshes the VPN status text in onResume.
        if (ViewUtils.acceptClick(this.anchorView, this.debounceMillis)) {
            BatterySettingsHelper.INSTANCE.openAlwaysOnVpnSettings(hostActivity);
        }
    }
}

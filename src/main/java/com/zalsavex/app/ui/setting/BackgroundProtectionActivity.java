/*
 * Shows the background keep-alive settings: a switch for ignoring battery optimization and three
 * step cards that each open a system settings screen through BatterySettingsHelper. The switch
 * state comes from BatterySettingsHelper and the always-on VPN text from the stored Settings
 * value. Both are read once in initView and again on every onResume, so changes made in the system
 * screens show when the user returns. Two activity result launchers are registered when the
 * activity is built and report to LauncherResultCallback.
 */
package com.zalsavex.app.ui.setting;

import android.os.Bundle;

import com.zalsavex.app.R;
import com.zalsavex.app.database.Settings;
import com.zalsavex.app.databinding.ActivityBackgroundProtectionBinding;

import androidx.activity.result.ActivityResultLauncher;
import unnamed.BaseImmersiveActivity;
import unnamed.BatterySettingsHelper;
import unnamed.ClickDismissListener;
import unnamed.LauncherResultCallback;
import androidx.activity.result.contract.ActivityResultContracts;
import unnamed.SwitchCheckedListener;
import unnamed.ViewUtils;

/**
 * 后台保活设置页。
 */
public final class BackgroundProtectionActivity extends BaseImmersiveActivity {

    public static final int DEFAULT_CODE = 0;

    /**
     * True only while refreshBatterySwitch sets the switch. setChecked calls the checked-change
     * listener synchronously when the state changes, so that listener sees true for changes driven
     * by a refresh and false for user taps.
     */
    public boolean updatingSwitch = false;

    /**
     * Registered as field initializers, which AndroidX requires to happen before the activity is
     * started; both launchers use LauncherResultCallback with different numeric arguments.
     */
    public final ActivityResultLauncher batteryLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            new LauncherResultCallback(this, 0));

    public final ActivityResultLauncher vpnLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            new LauncherResultCallback(this, 1));

    @Override
    public void initViewBinding() {
        binding = ActivityBackgroundProtectionBinding.inflate(getLayoutInflater());
    }

    @Override
    public void observeCallback() {
        // 不需要订阅
    }

    @Override
    public void requestData() {
        // 不需要请求网络数据
    }

    /**
     * Reads the live state from BatterySettingsHelper rather than a stored value, so the switch
     * follows what the system reports.
     */
    public final void refreshBatterySwitch() {
        updatingSwitch = true;
        boolean ignored = BatterySettingsHelper.INSTANCE.isIgnoringBatteryOptimizations(this);
        ((ActivityBackgroundProtectionBinding) getBinding()).switchIgnoreBatteryOptimization.setChecked(ignored);
        updatingSwitch = false;
    }

    @Override
    public void initView(Bundle extras) {
        // 关闭按钮
        ((ActivityBackgroundProtectionBinding) getBinding()).toolbar.setNavigationOnClickListener(new ClickDismissListener(1, this));
        ViewUtils.disableNavigationLongClick(((ActivityBackgroundProtectionBinding) getBinding()).toolbar);

        // 忽略电池优化开关
        ((ActivityBackgroundProtectionBinding) getBinding()).switchIgnoreBatteryOptimization
                .setOnCheckedChangeListener(new SwitchCheckedListener(0, this));

        // 步骤1：允许后台运行
        ((ActivityBackgroundProtectionBinding) getBinding()).cardStepBackgroundRun.setOnClickListener(
                new BackgroundRunClickListener(((ActivityBackgroundProtectionBinding) getBinding()).cardStepBackgroundRun, 300L, this));

        // 步骤2：允许后台联网
        ((ActivityBackgroundProtectionBinding) getBinding()).cardStepBackgroundData.setOnClickListener(
                new BackgroundDataClickListener(((ActivityBackgroundProtectionBinding) getBinding()).cardStepBackgroundData, 300L, this));

        // 步骤3：设置始终开启的 VPN
        ((ActivityBackgroundProtectionBinding) getBinding()).cardStepAlwaysOnVpn.setOnClickListener(
                new AlwaysOnVpnClickListener(((ActivityBackgroundProtectionBinding) getBinding()).cardStepAlwaysOnVpn, 300L, this));

        // The switch listener is already attached, so this first refresh goes through it with
        // updatingSwitch true; the VPN text reflects Settings, not a query to the system.
        refreshBatterySwitch();
        ((ActivityBackgroundProtectionBinding) getBinding()).tvAlwaysOnVpnStatus.setText(Settings.INSTANCE.getAlwaysOnVpnEnabled() ? R.string.tv_always_on_vpn_enabled : R.string.tv_always_on_vpn_disabled);
    }

    /**
     * Repeats the initView refresh on each resume, after super.onResume, so returning from any of
     * the three settings screens updates the switch and the VPN text.
     */
    @Override
    public final void onResume() {
        super.onResume();
        refreshBatterySwitch();
        ((ActivityBackgroundProtectionBinding) getBinding()).tvAlwaysOnVpnStatus.setText(Settings.INSTANCE.getAlwaysOnVpnEnabled() ? R.string.tv_always_on_vpn_enabled : R.string.tv_always_on_vpn_disabled);
    }
}

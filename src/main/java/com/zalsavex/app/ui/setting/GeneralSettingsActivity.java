/*
 * Drives the general settings screen, with rows for version, notifications, dark mode, language,
 * cache and updates. Each row click goes to its own click listener, and each switch goes to a
 * GeneralSettingsToggleListener with a code from 0 to 3. initView attaches all listeners first,
 * then sets the switches from Settings and the system, wrapping each programmatic setChecked in
 * its matching Updating flag. onResume re-reads notification state, language and dark mode and
 * reruns loadData, so changes made elsewhere appear when the screen returns.
 */
package com.zalsavex.app.ui.setting;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.os.Build;
import android.os.Bundle;

import androidx.lifecycle.LifecycleOwnerKt;

import com.blankj.utilcode.util.AppUtils;
import com.zalsavex.app.R;
import com.zalsavex.app.app.App;
import com.zalsavex.app.data.repository.GameRepository;
import com.zalsavex.app.database.Settings;
import com.zalsavex.app.databinding.ActivityGeneralSettingsBinding;

import unnamed.AccelerationController;
import unnamed.AppLocaleManager;
import unnamed.CacheSizeContinuationKt;
import unnamed.GeneralSettingsBaseActivity;
import unnamed.GeneralSettingsToggleListener;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import unnamed.NightModeManager;
import unnamed.NotificationChannelHelper;
import unnamed.NotificationChannels;
import unnamed.ViewUtils2;

public final class GeneralSettingsActivity extends GeneralSettingsBaseActivity {

    @Override
    public void initView(Bundle bundle) {
        ((ActivityGeneralSettingsBinding) getBinding()).toolbar.setNavigationOnClickListener(view -> finish());
        ViewUtils2.disableNavigationLongClick(((ActivityGeneralSettingsBinding) getBinding()).toolbar);
        // The labels are filled here for the first display, and onResume refreshes them again.
        refreshLanguageText();
        refreshDarkModeText();
        ((ActivityGeneralSettingsBinding) getBinding()).tvAppVersion.setText(getString(
                R.string.tv_version_short,
                AppUtils.getAppVersionName()));
        ((ActivityGeneralSettingsBinding) getBinding()).itemCurrentVersion.setOnClickListener(new CurrentVersionClickListener(
                ((ActivityGeneralSettingsBinding) getBinding()).itemCurrentVersion, 300L, this));
        ((ActivityGeneralSettingsBinding) getBinding()).itemEnableNotification
                .setOnClickListener(new EnableNotificationClickListener(
                        ((ActivityGeneralSettingsBinding) getBinding()).itemEnableNotification, 300L, this));
        ((ActivityGeneralSettingsBinding) getBinding()).switchEnableNotification.setOnCheckedChangeListener(
                new GeneralSettingsToggleListener(this, 0));
        ((ActivityGeneralSettingsBinding) getBinding()).switchDynamicNotification.setOnCheckedChangeListener(
                new GeneralSettingsToggleListener(this, 1));
        ((ActivityGeneralSettingsBinding) getBinding()).itemDarkMode.setOnClickListener(new DarkModeClickListener(
                ((ActivityGeneralSettingsBinding) getBinding()).itemDarkMode, 300L, this));
        ((ActivityGeneralSettingsBinding) getBinding()).itemLanguage.setOnClickListener(new LanguageClickListener(
                ((ActivityGeneralSettingsBinding) getBinding()).itemLanguage, 300L, this));
        ((ActivityGeneralSettingsBinding) getBinding()).itemClearCache.setOnClickListener(new ClearCacheClickListener(
                ((ActivityGeneralSettingsBinding) getBinding()).itemClearCache, 300L, this));
        ((ActivityGeneralSettingsBinding) getBinding()).switchAutoCheckUpdate.setOnCheckedChangeListener(
                new GeneralSettingsToggleListener(this, 2));
        ((ActivityGeneralSettingsBinding) getBinding()).switchAutoUpdate.setOnCheckedChangeListener(
                new GeneralSettingsToggleListener(this, 3));
        // These switches are set after their listeners are attached, so every setChecked reaches a
        // toggle listener. Each flag is raised only for its own call and lowered right after, so a
        // later user tap sees it false.
        refreshNotificationSwitch();
        dynamicSwitchUpdating = true;
        ((ActivityGeneralSettingsBinding) getBinding()).switchDynamicNotification.setChecked(Settings.INSTANCE.getDynamicNotification());
        dynamicSwitchUpdating = false;
        checkUpdateSwitchUpdating = true;
        ((ActivityGeneralSettingsBinding) getBinding()).switchAutoCheckUpdate.setChecked(Settings.INSTANCE.getCheckUpdateEnabled());
        checkUpdateSwitchUpdating = false;
        autoUpdateSwitchUpdating = true;
        ((ActivityGeneralSettingsBinding) getBinding()).switchAutoUpdate.setChecked(Settings.INSTANCE.getAutoUpdateEnabled());
        autoUpdateSwitchUpdating = false;
    }

    @Override
    public void initViewBinding() {
        binding = ActivityGeneralSettingsBinding.inflate(getLayoutInflater());
    }

    @Override
    public void observeCallback() {
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Notification state is refreshed before loadData. Since requestData also calls loadData,
        // it runs on the initial request and again on every resume.
        refreshNotificationSwitch();
        loadData();
        refreshLanguageText();
        refreshDarkModeText();
    }

    @Override
    public void requestData() {
        loadData();
    }

    public GameRepository gameRepository;

    /**
     * Reading this before setGameRepository throws UninitializedPropertyAccessException naming the
     * property.
     */
    public final GameRepository getGameRepository() {
        GameRepository gameRepository = this.gameRepository;
        if (gameRepository != null) {
            return gameRepository;
        }
        Intrinsics.throwUninitializedPropertyAccessException("gameRepository");
        return null;
    }

    public final void setGameRepository(GameRepository gameRepository) {
        this.gameRepository = gameRepository;
    }

    public AccelerationController vpnAccelerationManager;

    /**
     * Reading this before setVpnAccelerationManager throws UninitializedPropertyAccessException
     * naming the property.
     */
    public final AccelerationController getVpnAccelerationManager() {
        AccelerationController vpnAccelerationManager = this.vpnAccelerationManager;
        if (vpnAccelerationManager != null) {
            return vpnAccelerationManager;
        }
        Intrinsics.throwUninitializedPropertyAccessException("vpnAccelerationManager");
        return null;
    }

    public final void setVpnAccelerationManager(AccelerationController vpnAccelerationManager) {
        this.vpnAccelerationManager = vpnAccelerationManager;
    }

    // Set while a switch is changed from code rather than by the user.
    public boolean notificationSwitchUpdating;
    public boolean dynamicSwitchUpdating;
    public boolean checkUpdateSwitchUpdating;
    public boolean autoUpdateSwitchUpdating;

    /**
     * Shows the display name of the current locale tag, resolved by AppLocaleManager with this
     * activity as context.
     */
    public final void refreshLanguageText() {
        ((ActivityGeneralSettingsBinding) getBinding()).tvLanguage.setText(AppLocaleManager.INSTANCE.getLocaleDisplayName(
                this, AppLocaleManager.INSTANCE.getCurrentLocaleTag()));
    }

    /**
     * Shows the display name of the current night mode, resolved by NightModeManager with this
     * activity as context.
     */
    public final void refreshDarkModeText() {
        ((ActivityGeneralSettingsBinding) getBinding()).tvDarkMode.setText(NightModeManager.INSTANCE.getNightModeDisplayName(
                this, NightModeManager.INSTANCE.getCurrentNightMode()));
    }

    /** Syncs the notification switch with the system notification settings. */
    public final void refreshNotificationSwitch() {
        // Raised for the whole method and lowered after setChecked, so toggle listener code 0 sees
        // the update as programmatic.
        notificationSwitchUpdating = true;
        // Starts as true, so if a call in the try block throws before a value is assigned, the
        // switch shows as on. The empty catch swallows the exception.
        boolean enabled = true;
        int i = Build.VERSION.SDK_INT;
        try {
            // On API 26+, the switch follows the app-wide setting and the service channel. It is
            // off when notifications are disabled for the app or that channel exists with
            // IMPORTANCE_NONE, and a missing channel counts as on. The channel is
            // created just before the lookup.
            if (i >= 26) {
                App.Companion app = App.Companion;
                NotificationManager notificationManager = app.getNotification();
                NotificationChannelHelper.prepareChannels();
                notificationManager.createNotificationChannel(NotificationChannels.createServiceChannel(getString(R.string.notification_channel_service)));
                NotificationChannel channel = NotificationChannels.getServiceChannel(app.getNotification());
                // For example, app notifications enabled with the service channel at
                // IMPORTANCE_NONE gives false. App notifications disabled gives false whatever the
                // channel, and both allowed gives true.
                if (notificationManager.areNotificationsEnabled() && (channel == null || channel.getImportance() != NotificationManager.IMPORTANCE_NONE)) {
                    enabled = true;
                } else {
                    enabled = false;
                }
            } else {
                // Below API 26 there are no channels, so only the app-wide setting counts.
                enabled = App.Companion.getNotification().areNotificationsEnabled();
            }
        } catch (Exception e) {
        }
        ((ActivityGeneralSettingsBinding) getBinding()).switchEnableNotification.setChecked(enabled);
        notificationSwitchUpdating = false;
    }

    public final void loadData() {
        // The coroutine runs on Dispatchers.IO inside the lifecycle scope, so it runs off the main
        // thread and is cancelled with the activity. Each call launches a new coroutine, so a
        // resume during a running load starts a second one.
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), kotlinx.coroutines.Dispatchers.getIO(), CoroutineStart.DEFAULT, (kotlin.jvm.functions.Function2) (scope, continuation) -> CacheSizeContinuationKt.CacheSizeContinuation(this, (kotlin.coroutines.Continuation) continuation));
    }
}

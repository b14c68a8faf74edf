package com.zalsavex.app.background;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import androidx.fragment.app.DialogFragment;

import com.zalsavex.app.R;
import com.zalsavex.app.Screens;
import com.zalsavex.app.ui.node.BackendApp;
import com.zalsavex.app.ui.setting.SettingActivity;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import unnamed.AppPrefs;
import unnamed.ServiceState;

/**
 * Job 6 (and 10): logging out from the settings while the acceleration runs stops the service
 * first. In a sandbox of its own (an instrumented package with no classes), as the service is
 * started here too (see VPNServiceTest.destroy).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BackendApp.class, instrumentedPackages = "stubs.server.logout", shadows = VPNServiceTest.TunBuilder.class)
public class LogoutStopTest {
    @Rule
    public final Screens screens = new Screens();

    private VPNServiceTest.Accelerated running;

    @Test
    public void loggingOutWhileAcceleratingStopsTheService() throws Exception {
        running = VPNServiceTest.accelerateStarfleet(screens);
        ActivityController<SettingActivity> screen = Robolectric.buildActivity(SettingActivity.class).setup();
        screens.add(screen);
        SettingActivity settings = screen.get();
        // The app's acceleration controller bound the service when App started, before this
        // sandbox's system knew the service: the system answers that binding with its binder now.
        Intent bind = ServiceIntentCoroutineKt.serviceIntent();
        settings.vpnAccelerationManager.getVpnController$app().onServiceConnected(
                new ComponentName(settings, VPNService.class), running.service.get().onBind(bind));
        VPNServiceTest.run(() -> settings.vpnAccelerationManager.isVpnAccelerating());
        settings.getBinding().btnLogout.performClick();
        VPNServiceTest.run(() -> settings.getSupportFragmentManager().findFragmentByTag("logout_dialog") != null);
        View dialog = ((DialogFragment) settings.getSupportFragmentManager().findFragmentByTag("logout_dialog")).requireView();
        // The confirmation warns that the acceleration will stop.
        assertEquals(settings.getString(R.string.tv_logout_while_accelerating),
                ((TextView) dialog.findViewById(R.id.tvContent)).getText().toString());
        dialog.findViewById(R.id.tvConfirm).performClick();
        VPNServiceTest.run(() -> running.page.getVpnServiceBridge$app().getStatus() == ServiceState.Stopped);
        assertTrue(shadowOf(running.service.get()).isStoppedBySelf());
        // Once the service has let go, the account is signed out and the account buttons go.
        VPNServiceTest.run(() -> settings.getBinding().btnLogout.getVisibility() == View.GONE);
        assertFalse(AppPrefs.INSTANCE.isLogin());
    }

    @After
    public void destroyService() throws InterruptedException {
        VPNServiceTest.destroy(running);
    }
}

package com.zalsavex.app.ui;

import static com.zalsavex.app.Screens.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import androidx.fragment.app.DialogFragment;
import com.zalsavex.app.R;
import com.zalsavex.app.Screens;
import com.zalsavex.app.database.Settings;
import com.zalsavex.app.databinding.ActivityMainBinding;
import java.lang.reflect.Field;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import unnamed.AppUpdateState;
import unnamed.MeFragment;
import unnamed.NightMode;
import unnamed.NightModeManager;

/**
 * Job 11: the update offered when the app comes back from the background: "later" puts an optional one off, not a forced one.
 * Job 10: a dark-mode change from the Me tab recreates the screen with its one Me tab.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Rule
    public final Screens screens = new Screens();

    @Test
    public void laterPutsAnOptionalUpdateOffButNotAForcedOne() throws Exception {
        // No update put off yet (an update dialog closed in another way counts as Later).
        Settings.INSTANCE.setLastShownUpdateVersion(0);
        Settings.INSTANCE.setLastDeferredUpdateAt(0L);
        ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class).setup();
        screens.add(screen);
        MainActivity activity = screen.get();
        // blankj, which tells the app it went to the background, counts the started activities of the
        // whole process: ones earlier tests left started would keep it in the foreground.
        Class<?> tracker = Class.forName("com.blankj.utilcode.util.UtilsActivityLifecycleImpl");
        Field instance = tracker.getDeclaredField("INSTANCE");
        Field started = tracker.getDeclaredField("mForegroundCount");
        instance.setAccessible(true);
        started.setAccessible(true);
        started.setInt(instance.get(null), 1);

        // Back from the background (Robolectric's restart() starts it too), the app checks and offers
        // the stand-in's optional update.
        screen.pause().stop().restart().resume();
        idleUntil(() -> activity.getSupportFragmentManager().findFragmentByTag("AppUpdateDialog") != null);
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("AppUpdateDialog");
        dialog.requireView().findViewById(R.id.tvLater).performClick();
        idleUntil(() -> activity.getSupportFragmentManager().findFragmentByTag("AppUpdateDialog") == null);
        assertEquals(200, Settings.INSTANCE.getLastShownUpdateVersion());

        // Back again: the same version is found but not offered (for three days).
        AppUpdateState.INSTANCE.setUpdate(null);
        screen.pause().stop().restart().resume();
        idleUntil(() -> AppUpdateState.INSTANCE.getUpdate() != null);
        Thread.sleep(300); // the check would hand the dialog on to the main thread just after
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("AppUpdateDialog"));

        // The publisher makes the update a must: offered though put off, without Later, not cancellable.
        okhttp3.HttpUrl url = okhttp3.HttpUrl.get(AppUpdateState.INSTANCE.getUpdate().getDownloadUrl());
        Object backend = System.getProperties().get(stubs.server.Backend.INSTANCE_KEY + "http://" + url.host() + ":" + url.port());
        java.lang.reflect.Method minVersion = backend.getClass().getMethod("setMinVersionCode", long.class);
        minVersion.invoke(backend, 200L);
        try {
            screen.pause().stop().restart().resume();
            idleUntil(() -> activity.getSupportFragmentManager().findFragmentByTag("AppUpdateDialog") != null);
        } finally {
            minVersion.invoke(backend, 0L);
        }
        DialogFragment forced = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("AppUpdateDialog");
        assertEquals(View.GONE, forced.requireView().findViewById(R.id.tvLater).getVisibility());
        assertFalse(forced.isCancelable());
        // Back leaves it open.
        forced.requireDialog().onBackPressed();
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        assertTrue(forced.isAdded());
    }

    @Test
    public void aDarkModeChangeFromTheMeTabKeepsOneMeTab() throws Exception {
        NightModeManager.INSTANCE.applyNightMode(NightMode.LIGHT); // no screen is open yet
        ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class).setup();
        screens.add(screen);
        MainActivity light = screen.get();
        ((ActivityMainBinding) light.getBinding()).navView.selectTabById(R.id.nav_me, false, true);
        MeFragment me = (MeFragment) light.lazyMeFragment.getValue();
        idleUntil(me::isResumed);
        me.getBinding().itemAppearance.performClick();
        idleUntil(() -> light.getSupportFragmentManager().findFragmentByTag(MeFragment.TAG_APPEARANCE_DIALOG) != null);
        View dialog = ((DialogFragment) light.getSupportFragmentManager().findFragmentByTag(MeFragment.TAG_APPEARANCE_DIALOG)).requireView();
        dialog.findViewById(R.id.optionDark).performClick();
        dialog.findViewById(R.id.btnConfirm).performClick();
        idleUntil(() -> screen.get() != light);

        // The recreated screen shows the restored Me tab, also when its tab is picked again.
        MainActivity dark = screen.get();
        ((ActivityMainBinding) dark.getBinding()).navView.selectTabById(R.id.nav_me, false, true);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, dark.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof MeFragment).count());
        assertFalse(((MeFragment) dark.lazyMeFragment.getValue()).isHidden());
    }
}

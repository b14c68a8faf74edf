/*
 * Exercises the app update flow from SettingActivity: a click on the check-update row shows
 * AppUpdateDialog, whose update button downloads the APK into the cache's update folder. The first
 * test follows a good download to the installer intent. The second makes the serving backend
 * return a damaged copy and checks that the dialog refuses it, starts nothing and keeps no file.
 */
package com.zalsavex.app.ui.setting;

import static com.zalsavex.app.Screens.await;
import static com.zalsavex.app.Screens.idleUntil;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import androidx.fragment.app.DialogFragment;
import com.zalsavex.app.R;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import androidx.core.content.FileProvider;
import java.lang.reflect.Field;
import java.util.Map;
import org.junit.Before;
import org.junit.After;
import com.zalsavex.app.Screens;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;

/** Job 11: the update check from the settings screen, then the download and the installer. */
@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {
    @Rule
    public final Screens screens = new Screens();

    @Test
    public void aNewerVersionIsOfferedDownloadedAndHandedToTheInstaller() throws Exception {
        ActivityController<SettingActivity> screen = Robolectric.buildActivity(SettingActivity.class).setup();
        screens.add(screen);
        SettingActivity activity = screen.get();
        activity.getBinding().itemCheckUpdate.performClick();
        idleUntil(() -> activity.getSupportFragmentManager().findFragmentByTag("AppUpdateDialog") != null);
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("AppUpdateDialog");
        View view = dialog.requireView();
        // The backend offers version 2.0.0, formatted into the dialog's version string.
        assertEquals(activity.getString(R.string.tv_update_version, "2.0.0"),
                ((TextView) view.findViewById(R.id.tvVersionName)).getText().toString());

        // The user allowed installs from this app.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setCanRequestPackageInstalls(true);
        view.findViewById(R.id.btnUpdate).performClick();
        // The first download locks the button at once.
        assertFalse(view.findViewById(R.id.btnUpdate).isEnabled());
        // peek leaves the intent in place, so the next getNextStartedActivity can still take it.
        idleUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent install = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        // ACTION_VIEW with the APK MIME type is the intent the package installer handles.
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The installer reads the downloaded APK from the update cache, through the app's FileProvider.
        File apk = new File(new File(RuntimeEnvironment.getApplication().getCacheDir(), "update"), install.getData().getLastPathSegment());
        // Byte equality with the served file shows the download finished and arrived unaltered;
        // the path is relative to the test's working directory.
        assertArrayEquals(Files.readAllBytes(Path.of("stubs/server/data/update.apk")), Files.readAllBytes(apk.toPath()));
    }

    @Test
    public void aDownloadWhoseMd5DoesNotMatchIsRefused() throws Exception {
        ActivityController<SettingActivity> screen = Robolectric.buildActivity(SettingActivity.class).setup();
        screens.add(screen);
        SettingActivity activity = screen.get();
        activity.getBinding().itemCheckUpdate.performClick();
        idleUntil(() -> activity.getSupportFragmentManager().findFragmentByTag("AppUpdateDialog") != null);
        View view = ((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("AppUpdateDialog")).requireView();

        // The stand-in that offered the update serves a damaged copy: same size, another md5.
        okhttp3.HttpUrl url = okhttp3.HttpUrl.get(unnamed.AppUpdateState.INSTANCE.getUpdate().getDownloadUrl());
        Object backend = System.getProperties().get(stubs.server.Backend.INSTANCE_KEY + "http://" + url.host() + ":" + url.port());
        // The object comes back as a plain Object, so setServedApk is found by name and called
        // through reflection.
        java.lang.reflect.Method serve = backend.getClass().getMethod("setServedApk", byte[].class);
        byte[] damaged = Files.readAllBytes(Path.of("stubs/server/data/update.apk"));
        // XOR with 1 flips one bit of the middle byte, so the length stays the same while the
        // content, and with it the md5, changes; for 1000 bytes that is byte 500.
        damaged[damaged.length / 2] ^= 1;
        // The Object cast makes the array the single argument instead of letting it be spread as
        // the varargs list.
        serve.invoke(backend, (Object) damaged);
        try {
            shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setCanRequestPackageInstalls(true);
            view.findViewById(R.id.btnUpdate).performClick();
            // The dialog, polling the download every 200 ms, tells why and offers the update again.
            idleUntil(() -> {
                // idleFor moves the looper clock forward 200 ms, so the dialog's delayed polls
                // run; a plain idle() would run only tasks already due.
                shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(200));
                return activity.getString(R.string.tv_update_verify_failed).equals(stubs.server.Accounts.latestToastText());
            });
        } finally {
            // Runs even if the wait above times out.
            serve.invoke(backend, (Object) null);
        }
        assertTrue(view.findViewById(R.id.btnUpdate).isEnabled());
        // Nothing reaches the installer and the damaged file is not kept.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());
        // listFiles returns null when the folder does not exist, which the next line counts as
        // zero files.
        File[] cached = new File(RuntimeEnvironment.getApplication().getCacheDir(), "update").listFiles((dir, name) -> name.endsWith(".apk"));
        assertEquals(0, cached == null ? 0 : cached.length);
    }
}

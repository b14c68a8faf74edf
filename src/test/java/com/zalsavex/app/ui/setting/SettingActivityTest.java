package com.zalsavex.app.ui.setting;

import static com.zalsavex.app.Screens.await;
import static com.zalsavex.app.Screens.idleUntil;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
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
        assertEquals(activity.getString(R.string.tv_update_version, "2.0.0"),
                ((TextView) view.findViewById(R.id.tvVersionName)).getText().toString());

        // The user allowed installs from this app.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setCanRequestPackageInstalls(true);
        view.findViewById(R.id.btnUpdate).performClick();
        idleUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent install = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The installer reads the downloaded APK from the update cache, through the app's FileProvider.
        File apk = new File(new File(RuntimeEnvironment.getApplication().getCacheDir(), "update"), install.getData().getLastPathSegment());
        assertArrayEquals(Files.readAllBytes(Path.of("stubs/server/data/update.apk")), Files.readAllBytes(apk.toPath()));
    }
}

/*
 * Registers a fresh account through UserRepository and deactivates it from SettingActivity's
 * confirm dialog. It then checks both the local sign-out and the backend's refusal to log the
 * account in again.
 */
package com.zalsavex.app.ui.setting;

import static com.zalsavex.app.Screens.await;
import static com.zalsavex.app.Screens.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.View;
import androidx.fragment.app.DialogFragment;
import com.zalsavex.app.R;
import com.zalsavex.app.Screens;
import stubs.server.Accounts;
import com.zalsavex.app.api.BaseResponse;
import com.zalsavex.app.data.repository.UserRepository;
import com.zalsavex.app.database.UserManager;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import stubs.server.StandIn;
import unnamed.AppPrefs;

/** Job 10: deactivating the account from the settings, after confirming, removes it at the backend and signs out. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = StandIn.SANDBOX)
public class SettingActivityAccountTest {
    @Rule
    public final Screens screens = new Screens();

    @BeforeClass
    public static void startBackend() {
        // Sets program.backend, which RxHttpConfig reads when App starts.
        StandIn.backend();
    }

    @Test
    public void aConfirmedDeactivationRemovesTheAccountAndSignsOut() throws Exception {
        // A new account of its own, registered as on a fresh install.
        String phone = "13800005555";
        // Clearing the saved login and the user table leaves no earlier account for the settings
        // screen to show.
        AppPrefs.INSTANCE.clearLoginInfo();
        await((s, c) -> UserManager.getProfileDatabase().userDao().clear(c));
        UserRepository users = new UserRepository(UserManager.getProfileDatabase().bannerDao());
        await((s, c) -> users.sendSms(phone, "register", c));
        // The code is the one issued for this phone, read back with StandIn.lastSmsCode; the
        // password is given twice, as password and confirmation.
        BaseResponse<?> registered = await((s, c) -> users.register(phone, StandIn.lastSmsCode(phone), "secret1", "secret1", "", c));
        assertEquals(registered.getMsg(), 1, registered.getCode());

        ActivityController<SettingActivity> screen = Robolectric.buildActivity(SettingActivity.class).setup();
        screens.add(screen);
        SettingActivity settings = screen.get();
        settings.getBinding().btnDeactivate.performClick();
        idleUntil(() -> settings.getSupportFragmentManager().findFragmentByTag("deactivate_dialog") != null);
        DialogFragment confirm = (DialogFragment) settings.getSupportFragmentManager().findFragmentByTag("deactivate_dialog");
        confirm.requireView().findViewById(R.id.tvConfirm).performClick();
        // The hidden deactivate button shows the flow has run through, and the checks below come
        // after it.
        idleUntil(() -> settings.getBinding().btnDeactivate.getVisibility() == View.GONE);

        assertFalse(AppPrefs.INSTANCE.isLogin());
        Accounts.awaitUserRowRemoved();
        // The backend no longer knows the account.
        BaseResponse<?> again = await((s, c) -> users.loginWithPassword(phone, "secret1", false, c));
        // Code 0 is a refused login, as opposed to the 1 expected on success above.
        assertEquals(0, again.getCode());
    }
}

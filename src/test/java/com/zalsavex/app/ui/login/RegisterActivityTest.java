/*
 * Walks a new user through sign-up from the login screen and checks that they end up logged in.
 * The test clicks LoginActivity's register button and builds RegisterActivity from the intent that
 * click started. It fills in the phone number, requests a code, reads that code back from StandIn,
 * enters matching passwords and submits. Stored login info and the user table are wiped first, so
 * a user left by an earlier test cannot satisfy the final checks on isLogin and the saved phone.
 */
package com.zalsavex.app.ui.login;

import static com.zalsavex.app.ui.login.LoginActivityTest.await;
import static com.zalsavex.app.ui.login.LoginActivityTest.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.zalsavex.app.data.entity.UserEntity;
import com.zalsavex.app.database.UserManager;
import com.zalsavex.app.databinding.ActivityRegisterBinding;
import com.zalsavex.app.ui.MainActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import stubs.server.StandIn;
import unnamed.AppPrefs;

/** Job 1: registering from the login screen's register button, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = StandIn.SANDBOX)
public class RegisterActivityTest {
    /**
     * Static, so the backend is pointed once for the class, before any activity is built, and
     * every request in the test reaches it.
     */
    @BeforeClass
    public static void startBackend() {
        StandIn.backend();
    }

    @Test
    public void registerWithTheSmsCodeLogsInAndClearsTheStack() throws Exception {
        String phone = "13700004444";
        AppPrefs.INSTANCE.clearLoginInfo();
        await((s, c) -> UserManager.getProfileDatabase().userDao().clear(c));
        ActivityController<LoginActivity> login = Robolectric.buildActivity(LoginActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class)).setup();
        // The tab's click only starts an activity. The next line takes that intent, so
        // RegisterActivity receives exactly what the login screen sends.
        LoginActivity.access$getBinding(login.get()).btnRegister.performClick();
        Intent toRegister = shadowOf(login.get()).getNextStartedActivity();
        ActivityController<RegisterActivity> controller = Robolectric.buildActivity(RegisterActivity.class, toRegister).setup();
        RegisterActivity activity = controller.get();
        ActivityRegisterBinding binding = RegisterActivity.getBinding(activity);
        // The form's error texts show only on a fault.
        for (View error : new View[] {binding.tvPhoneError, binding.tvPasswordError, binding.tvConfirmPasswordError}) {
            assertEquals(View.GONE, error.getVisibility());
        }

        binding.etPhone.setText(phone);
        binding.btnGetCode.performClick();
        // A non-null countdown timer is the test's sign that the code request has gone out.
        // Reading lastSmsCode any earlier could find no code for this phone.
        idleUntil(() -> activity.countDownTimer != null);
        binding.etCode.setText(StandIn.lastSmsCode(phone));
        binding.etPassword.setText("secret1");
        binding.etConfirmPassword.setText("secret1");
        binding.btnRegister.performClick();
        // Registration completes after a network round trip, so the test loops the looper until
        // the screen finishes instead of asserting at once.
        idleUntil(activity::isFinishing);

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // Exact equality: the flags must be NEW_TASK plus CLEAR_TASK and nothing else. That way
        // Back from MainActivity cannot return to the login or register screens.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, next.getFlags());
        assertTrue(AppPrefs.INSTANCE.isLogin());
        UserEntity saved = await((s, c) -> UserManager.INSTANCE.getUser(c));
        assertEquals(phone, saved.getPhone());
        // Both controllers are torn down here, the register screen first and then the login screen
        // beneath it.
        controller.pause().stop().destroy();
        login.pause().stop().destroy();
    }
}

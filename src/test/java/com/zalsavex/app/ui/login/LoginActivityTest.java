/*
 * Exercises LoginActivity's SMS-code flow in a Robolectric sandbox instrumented for
 * StandIn.SANDBOX, with the backend set up once before the tests. Two helpers are shared:
 * idleUntil polls a condition while draining the main looper, and await runs a suspending Kotlin
 * call to completion from Java. The first test requests a code, logs in with the code StandIn
 * holds for that phone, and checks the saved user and the prefs. The second checks that pausing
 * mid-countdown releases the code button. Each test destroys its own controller, because this
 * class has no Screens rule to do it.
 */
package com.zalsavex.app.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.zalsavex.app.data.entity.UserEntity;
import com.zalsavex.app.database.UserManager;
import com.zalsavex.app.ui.MainActivity;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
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

/** Job 1: SMS-code login from the login screen, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = StandIn.SANDBOX)
public class LoginActivityTest {
    @BeforeClass
    public static void startBackend() {
        // Sets program.backend, which RxHttpConfig reads when App starts.
        StandIn.backend();
    }

    /**
     * The condition is checked before each round, so one that is already true returns without
     * idling. Otherwise each round idles the main looper, letting posted callbacks run, then
     * sleeps 10 ms. After 20 seconds it throws, so a condition still false at 20 001 ms fails the
     * test instead of hanging it.
     */
    static void idleUntil(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 20_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    /**
     * The Java lambda is cast to a raw Function2 so runBlocking accepts it as a suspend block. Its
     * continuation argument c is handed to the suspending DAO or manager call. runBlocking blocks
     * the test thread until that call returns, and the result is cast back to T unchecked.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    static <T> T await(Function2<Object, kotlin.coroutines.Continuation<? super T>, Object> call) throws InterruptedException {
        return (T) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (Function2) call);
    }

    @Test
    public void smsCodeLoginSavesTheUserAndMovesToMain() throws Exception {
        String phone = "13800003333";
        // Logged out, as on a fresh install (the profile database outlives a test in this sandbox).
        AppPrefs.INSTANCE.clearLoginInfo();
        // Clearing the user table along with the prefs means the later getUser read can only find
        // the row this login writes.
        await((s, c) -> UserManager.getProfileDatabase().userDao().clear(c));
        ActivityController<LoginActivity> controller = Robolectric.buildActivity(LoginActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class)).setup();
        LoginActivity activity = controller.get();
        LoginActivity.access$getBinding(activity).etPhone.setText(phone);
        LoginActivity.access$getBinding(activity).btnGetCode.performClick();
        // Waiting until the timer field is set means the one-second idle below advances a
        // countdown that already exists.
        idleUntil(() -> activity.countDownTimer != null);
        // The countdown's first tick, a second later, holds the button.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(LoginActivity.access$getBinding(activity).btnGetCode.isEnabled());

        // The code is fetched from StandIn for the same phone number the request used.
        LoginActivity.access$getBinding(activity).etCode.setText(StandIn.lastSmsCode(phone));
        LoginActivity.access$getBinding(activity).btnLogin.performClick();
        // A successful login ends with the activity finishing, and its shadow then holds the next
        // activity it started.
        idleUntil(activity::isFinishing);

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(AppPrefs.INSTANCE.isLogin());
        UserEntity saved = await((s, c) -> UserManager.INSTANCE.getUser(c));
        assertEquals(phone, saved.getPhone());
        // getUserId returns a String, so the numeric user_id is turned into text first; otherwise
        // assertEquals would compare a number with a string and fail.
        assertEquals(String.valueOf(saved.getUser_id()), AppPrefs.INSTANCE.getUserId());
        // Torn down by hand, since no rule closes this controller.
        controller.pause().stop().destroy();
    }

    @Test
    public void leavingDuringTheCountdownLetsTheCodeBeAskedForAgain() throws Exception {
        ActivityController<LoginActivity> controller = Robolectric.buildActivity(LoginActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class)).setup();
        LoginActivity activity = controller.get();
        LoginActivity.access$getBinding(activity).etPhone.setText("13800004444");
        LoginActivity.access$getBinding(activity).btnGetCode.performClick();
        idleUntil(() -> activity.countDownTimer != null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(LoginActivity.access$getBinding(activity).btnGetCode.isEnabled());

        // The user switches to the messages app and back: the paused countdown no longer holds the button.
        controller.pause().resume();
        // After resume, two seconds of idle would give a still-running countdown time to tick and
        // disable the button again. An enabled button with its original label shows the countdown
        // stopped on pause.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(LoginActivity.access$getBinding(activity).btnGetCode.isEnabled());
        assertEquals(activity.getString(com.zalsavex.app.R.string.tv_get_code),
                LoginActivity.access$getBinding(activity).btnGetCode.getText().toString());
        controller.pause().stop().destroy();
    }
}

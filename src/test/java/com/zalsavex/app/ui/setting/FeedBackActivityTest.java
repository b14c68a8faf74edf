/*
 * Submits feedback from FeedBackActivity against the backend after logging in through
 * UserRepository, using its own await and idleUntil helpers. One test waits for the screen to
 * finish after a filled-in submit. The other checks that blank content is refused with a toast and
 * that BrowseBackend records no new feedback request.
 */
package com.zalsavex.app.ui.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import com.zalsavex.app.R;
import com.zalsavex.app.api.BaseResponse;
import com.zalsavex.app.data.repository.UserRepository;
import com.zalsavex.app.database.UserManager;
import java.util.function.BooleanSupplier;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import stubs.server.Accounts;
import unnamed.BrowseBackend;

/** Job 10: feedback, as the Me tab opens it, is accepted by the backend and the screen closes. */
@RunWith(RobolectricTestRunner.class)
public class FeedBackActivityTest {
    /**
     * Set by each test and torn down in destroyScreen; it stays null if a test fails before
     * building the screen.
     */
    private ActivityController<FeedBackActivity> screen;

    /**
     * Runs a suspend call from Java: runBlocking invokes the lambda with its scope and a
     * continuation, the lambda passes that continuation to the suspend method, and the result is
     * cast unchecked to the caller's type.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    static <T> T await(Function2<Object, kotlin.coroutines.Continuation<? super T>, Object> call) throws InterruptedException {
        return (T) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (Function2) call);
    }

    /**
     * Checks the condition before each round, so a condition that is already true returns at once.
     * Otherwise each round idles the main looper, then sleeps 10 ms so background work can
     * progress. A 10-second wall-clock limit ends the wait with an AssertionError.
     */
    static void idleUntil(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    /** A screen left alive would be recreated by a later test's night-mode change, outside its app. */
    @After
    public void destroyScreen() {
        // Steps through pause, stop and destroy in lifecycle order.
        if (screen != null) screen.pause().stop().destroy();
    }

    @Test
    public void submittedFeedbackClosesTheScreen() throws Exception {
        UserRepository users = new UserRepository(UserManager.getProfileDatabase().bannerDao());
        BaseResponse<?> login = await((s, c) -> users.loginWithPassword("13800000002", "test1234", false, c));
        assertEquals(login.getMsg(), 1, login.getCode());

        screen = Robolectric.buildActivity(FeedBackActivity.class).setup();
        FeedBackActivity activity = screen.get();
        FeedBackActivity.bindingOf(activity).etFeedbackTitle.setText("加速后延迟高");
        FeedBackActivity.bindingOf(activity).etFeedbackContent.setText("国服节点晚上延迟 200ms 以上");
        FeedBackActivity.bindingOf(activity).btnSubmitFeedback.performClick();
        // The test passes only if the screen starts finishing within the wait; a refusal would
        // leave it open and time out.
        idleUntil(activity::isFinishing);
    }

    @Test
    public void blankFeedbackIsRefusedBeforeTheBackend() throws Exception {
        UserRepository users = new UserRepository(UserManager.getProfileDatabase().bannerDao());
        BaseResponse<?> login = await((s, c) -> users.loginWithPassword("13800000002", "test1234", false, c));
        assertEquals(login.getMsg(), 1, login.getCode());
        // Feedback requests recorded so far; the refused submit must not add one.
        int sent = BrowseBackend.reports("/api/user/feedback").size();

        screen = Robolectric.buildActivity(FeedBackActivity.class).setup();
        FeedBackActivity activity = screen.get();
        FeedBackActivity.bindingOf(activity).etFeedbackTitle.setText("加速后延迟高");
        FeedBackActivity.bindingOf(activity).etFeedbackContent.setText("   ");
        FeedBackActivity.bindingOf(activity).btnSubmitFeedback.performClick();
        // The expected refusal text is read from the app's resources rather than written out.
        String refused = activity.getString(R.string.tv_feedback_content_error);
        idleUntil(() -> refused.equals(Accounts.latestToastText()));

        assertFalse(activity.isFinishing());
        assertEquals(sent, BrowseBackend.reports("/api/user/feedback").size());
    }
}

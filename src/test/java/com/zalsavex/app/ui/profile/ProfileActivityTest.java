/*
 * Drives the profile and nickname editor against the backend, with UserRepository used both to
 * prepare the account and to read back what the screens saved. Each test logs in first, then
 * builds screens with Robolectric and hands each controller to the Screens rule. The first test
 * goes from the profile to the editor and back, building the editor from the intent the profile
 * started. The second opens the editor directly and checks that a blank name changes nothing.
 */
package com.zalsavex.app.ui.profile;

import static com.zalsavex.app.Screens.await;
import static com.zalsavex.app.Screens.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import com.zalsavex.app.api.BaseResponse;
import com.zalsavex.app.data.entity.UserProfileResponse;
import com.zalsavex.app.data.repository.UserRepository;
import com.zalsavex.app.database.UserManager;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import org.junit.After;
import com.zalsavex.app.Screens;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Job 10: the profile shows the account from the backend; its nickname is edited there and shown back. */
@RunWith(RobolectricTestRunner.class)
public class ProfileActivityTest {
    @Rule
    public final Screens screens = new Screens();

    @Test
    public void theNicknameIsEditedAndShownBack() throws Exception {
        UserRepository users = new UserRepository(UserManager.getProfileDatabase().bannerDao());
        // The lambda's c is the coroutine continuation, passed last to the suspend repository
        // call; a code of 1 counts as a successful login, and the backend's message becomes the
        // assertion text.
        BaseResponse<?> login = await((s, c) -> users.loginWithPassword("13800000002", "test1234", false, c));
        assertEquals(login.getMsg(), 1, login.getCode());
        // Setting the nickname first gives the profile a known value to show, whatever an earlier
        // test left on the account.
        await((s, c) -> users.updateNickname("普通用户", c));

        ActivityController<ProfileActivity> profile = Robolectric.buildActivity(ProfileActivity.class).setup();
        screens.add(profile);
        ProfileActivity screen = profile.get();
        // The profile fills in asynchronously, so the test idles until the label matches;
        // contentEquals compares the CharSequence text, which need not be a String.
        idleUntil(() -> "普通用户".contentEquals(screen.getBinding().tvNickname.getText()));
        // The phone number comes back masked, so 13800000002 shows as 138****0002.
        assertEquals("138****0002", screen.getBinding().tvPhone.getText().toString());

        screen.getBinding().itemNickname.performClick();
        // Robolectric records the started intent instead of opening the editor, so the editor is
        // built from it next and receives the same extras.
        Intent toEdit = shadowOf(screen).getNextStartedActivity();
        assertEquals("普通用户", toEdit.getStringExtra("extra_nickname"));
        ActivityController<EditNicknameActivity> editing = Robolectric.buildActivity(EditNicknameActivity.class, toEdit).setup();
        screens.add(editing);
        EditNicknameActivity edit = editing.get();
        // The surrounding spaces are expected to be trimmed: "  小明 " must be saved as "小明", as the
        // backend read below checks.
        EditNicknameActivity.access$getBinding(edit).etNickname.setText("  小明 ");
        EditNicknameActivity.access$getBinding(edit).tvSave.performClick();
        idleUntil(edit::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(edit).getResultCode());

        // Reading the profile from the backend shows the save reached the server, not just the
        // screen.
        BaseResponse<UserProfileResponse> saved = await((s, c) -> users.fetchUserProfile(c));
        assertEquals("小明", saved.getData().getNickname());
        // The test relies on pausing and resuming to bring the new nickname onto the still-open
        // profile.
        profile.pause().resume();
        idleUntil(() -> "小明".contentEquals(screen.getBinding().tvNickname.getText()));
    }

    @Test
    public void aBlankNicknameIsRefused() throws Exception {
        UserRepository users = new UserRepository(UserManager.getProfileDatabase().bannerDao());
        BaseResponse<?> login = await((s, c) -> users.loginWithPassword("13800000002", "test1234", false, c));
        assertEquals(login.getMsg(), 1, login.getCode());
        // The nickname before the edit is the value the backend must still return at the end.
        BaseResponse<UserProfileResponse> before = await((s, c) -> users.fetchUserProfile(c));

        // The editor gets the same extra the profile screen passes, without the profile being
        // opened.
        ActivityController<EditNicknameActivity> editing = Robolectric.buildActivity(EditNicknameActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), EditNicknameActivity.class)
                        .putExtra("extra_nickname", before.getData().getNickname())).setup();
        screens.add(editing);
        EditNicknameActivity edit = editing.get();
        EditNicknameActivity.access$getBinding(edit).etNickname.setText("   ");
        assertFalse(EditNicknameActivity.access$getBinding(edit).tvSave.isEnabled());
        // The click is made even though the button is disabled, so a save reached by a direct
        // click would still show up in the checks below.
        EditNicknameActivity.access$getBinding(edit).tvSave.performClick();
        // Runs whatever the click posted to the main looper before the outcome is checked.
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(edit.isFinishing());
        BaseResponse<UserProfileResponse> after = await((s, c) -> users.fetchUserProfile(c));
        assertEquals(before.getData().getNickname(), after.getData().getNickname());
    }
}

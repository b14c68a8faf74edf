/*
 * Opens MainActivity on its Me tab through the Screens rule and follows taps from there, polling
 * with idleUntil because fragments, dialogs and text updates arrive asynchronously.
 * signedInOnTheMeTab empties the user table, logs in with a password through UserRepository, and
 * waits until the tab shows the returned name. The tests then walk each screen and dialog the tab
 * opens, log out through SettingActivity's confirm dialog, start a login from the guest header,
 * keep an acceleration mode across a restart, and clear the cache directory. Each activity built
 * here is registered with screens.add.
 */
package unnamed;

import static com.zalsavex.app.Screens.await;
import static com.zalsavex.app.Screens.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import java.io.File;
import java.nio.file.Files;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import com.zalsavex.app.R;
import com.zalsavex.app.api.BaseResponse;
import com.zalsavex.app.data.entity.UserEntity;
import com.zalsavex.app.data.repository.UserRepository;
import com.zalsavex.app.database.UserManager;
import com.zalsavex.app.databinding.ActivityGeneralSettingsBinding;
import com.zalsavex.app.databinding.ActivityMainBinding;
import com.zalsavex.app.databinding.FragmentMeBinding;
import com.zalsavex.app.ui.MainActivity;
import com.zalsavex.app.ui.login.LoginActivity;
import com.zalsavex.app.ui.profile.ProfileActivity;
import com.zalsavex.app.ui.purchaserecord.PurchaseRecordListActivity;
import com.zalsavex.app.ui.setting.AboutActivity;
import com.zalsavex.app.ui.setting.BackgroundProtectionActivity;
import com.zalsavex.app.ui.setting.ContactUsActivity;
import com.zalsavex.app.ui.setting.FeedBackActivity;
import com.zalsavex.app.ui.setting.GeneralSettingsActivity;
import com.zalsavex.app.ui.setting.SettingActivity;
import com.zalsavex.app.ui.teamleader.TeamLeaderActivity;
import com.zalsavex.app.ui.teamleader.TeamLeaderGroupListActivity;
import com.zalsavex.app.Screens;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import stubs.server.Accounts;

/** Job 10: the Me tab shows the logged-in account, opens its screens, and logging out from its settings turns it back to a guest. */
@RunWith(RobolectricTestRunner.class)
public class MeFragmentTest {
    @Rule
    public final Screens screens = new Screens();

    /** Logged in as on a fresh install (the profile database outlives a test in this sandbox), on the Me tab showing the account. */
    private ActivityController<MainActivity> signedInOnTheMeTab() throws Exception {
        // await calls a Kotlin suspend function from Java: c is the Continuation passed as the
        // call's last argument, and await returns its result.
        await((s, c) -> UserManager.getProfileDatabase().userDao().clear(c));
        UserRepository users = new UserRepository(UserManager.getProfileDatabase().bannerDao());
        BaseResponse<UserEntity> login = await((s, c) -> users.loginWithPassword("13800000002", "test1234", false, c));
        // Code 1 marks a successful login; the response message becomes the assertion text if it
        // is not.
        assertEquals(login.getMsg(), 1, login.getCode());

        // The tab is awaited with the name the server returned for this account.
        return onTheMeTab(login.getData().getUser_name());
    }

    /** The app started on its Me tab, once the tab shows the given name. */
    private ActivityController<MainActivity> onTheMeTab(String name) throws Exception {
        // setup runs the activity through create, start and resume before the Me tab is selected.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        screens.add(main);
        ((ActivityMainBinding) main.get().getBinding()).navView.selectTabById(R.id.nav_me, false, true);
        MeFragment me = meTab(main);
        // Ready means the fragment is attached, not hidden, and its nickname view holds the
        // expected name; contentEquals compares the CharSequence text as it is.
        idleUntil(() -> me.isAdded() && !me.isHidden() && name.contentEquals(me.getBinding().tvNickname.getText()));
        return main;
    }

    private static MeFragment meTab(ActivityController<MainActivity> main) {
        // Reading the lazy property creates the fragment if it does not exist yet.
        return (MeFragment) main.get().lazyMeFragment.getValue();
    }

    @Test
    public void theMeTabShowsTheAccountUntilSettingsLogsOut() throws Exception {
        ActivityController<MainActivity> main = signedInOnTheMeTab();
        MeFragment me = meTab(main);

        me.getBinding().itemSettings.performClick();
        // The settings screen is built from the intent the tap recorded, since Robolectric does
        // not open it.
        Intent toSettings = shadowOf(main.get()).getNextStartedActivity();
        ActivityController<SettingActivity> settings = Robolectric.buildActivity(SettingActivity.class, toSettings).setup();
        screens.add(settings);
        settings.get().getBinding().btnLogout.performClick();
        // The confirm dialog is added under the tag logout_dialog after the click, so its view
        // exists only once the wait ends.
        idleUntil(() -> settings.get().getSupportFragmentManager().findFragmentByTag("logout_dialog") != null);
        DialogFragment confirm = (DialogFragment) settings.get().getSupportFragmentManager().findFragmentByTag("logout_dialog");
        confirm.requireView().findViewById(R.id.tvConfirm).performClick();
        // The logout button hides once the logout has gone through; only then is the stored login
        // checked.
        idleUntil(() -> settings.get().getBinding().btnLogout.getVisibility() == View.GONE);
        assertFalse(AppPrefs.INSTANCE.isLogin());
        // The signed-out user's row is removed in the background.
        Accounts.awaitUserRowRemoved();

        // Back on the Me tab: a guest again.
        main.pause().resume();
        // The guest name is the tv_not_logged_in string, shown after the tab resumes.
        idleUntil(() -> me.getString(R.string.tv_not_logged_in).contentEquals(me.getBinding().tvNickname.getText()));
    }

    /** Clicks the item and opens the screen it starts, which must be the one given. */
    private <T extends Activity> T opens(Activity from, View item, Class<T> screen) {
        item.performClick();
        Intent started = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), started.getComponent().getClassName());
        // The recorded intent is used to build and set up the started screen, so its own views can
        // be tapped next.
        ActivityController<T> opened = Robolectric.buildActivity(screen, started).setup();
        screens.add(opened);
        return opened.get();
    }

    /** Clicks the item, which must start the screen given (a screen of another job, opened by its own test). */
    private static void starts(Activity from, View item, Class<?> screen) {
        item.performClick();
        // Only the intent's target is checked; the screen itself is not built here.
        assertEquals(screen.getName(), shadowOf(from).getNextStartedActivity().getComponent().getClassName());
    }

    /** Clicks the item, which must show the dialog under the tag; the dialog is closed again. */
    private static void shows(FragmentManager fragments, View item, String tag) throws Exception {
        item.performClick();
        // The dialog is added asynchronously, so the helper waits for its tag; dismissNow removes
        // it at once so the next tap starts without it.
        idleUntil(() -> fragments.findFragmentByTag(tag) != null);
        ((DialogFragment) fragments.findFragmentByTag(tag)).dismissNow();
    }

    @Test
    public void eachScreenOpensFromTheMeTab() throws Exception {
        ActivityController<MainActivity> controller = signedInOnTheMeTab();
        MeFragment me = meTab(controller);
        MainActivity main = controller.get();
        FragmentMeBinding tab = me.getBinding();

        ProfileActivity profile = opens(main, tab.llUserInfo, ProfileActivity.class);
        // The avatar dialog lives on the profile screen's own fragment manager.
        shows(profile.getSupportFragmentManager(), profile.getBinding().itemAvatar, "AvatarSelectDialog");
        opens(main, tab.itemWechatCustomer, ContactUsActivity.class);
        opens(main, tab.itemFeedback, FeedBackActivity.class);
        opens(main, tab.itemAbout, AboutActivity.class);
        starts(main, tab.itemPurchaseRecord, PurchaseRecordListActivity.class);
        starts(main, tab.itemTeamLeader, TeamLeaderActivity.class);
        starts(main, tab.itemTeamList, TeamLeaderGroupListActivity.class);
        // The Me tab's dialogs are added to its parent fragment manager under the fragment's tag
        // constants.
        shows(me.getParentFragmentManager(), tab.itemAppearance, MeFragment.TAG_APPEARANCE_DIALOG);
        shows(me.getParentFragmentManager(), tab.itemClearCache, MeFragment.TAG_CLEAR_CACHE_DIALOG);

        // Settings is opened for real so its items can be tapped; the same helpers then go one
        // level deeper into GeneralSettingsActivity.
        SettingActivity settings = opens(main, tab.itemSettings, SettingActivity.class);
        starts(settings, settings.getBinding().itemProfileCenter, ProfileActivity.class);
        opens(settings, settings.getBinding().itemBackgroundProtection, BackgroundProtectionActivity.class);
        starts(settings, settings.getBinding().itemAboutXunyou, AboutActivity.class);
        GeneralSettingsActivity general = opens(settings, settings.getBinding().itemGeneral, GeneralSettingsActivity.class);
        // getBinding is cast to the concrete binding type to reach the language and dark-mode
        // items.
        ActivityGeneralSettingsBinding items = (ActivityGeneralSettingsBinding) general.getBinding();
        shows(general.getSupportFragmentManager(), items.itemLanguage, "language_select_dialog");
        shows(general.getSupportFragmentManager(), items.itemDarkMode, "dark_mode_select_dialog");
    }

    @Test
    public void aGuestLogsInFromTheUserHeader() throws Exception {
        AppPrefs.INSTANCE.clearLoginInfo();
        // No fragment exists yet, so the guest text is read from the application's resources.
        ActivityController<MainActivity> main = onTheMeTab(RuntimeEnvironment.getApplication().getString(R.string.tv_not_logged_in));
        View header = meTab(main).getBinding().llUserInfo;
        // The header must have a size after setup, so the tap lands on a laid-out view.
        assertTrue(header.getWidth() > 0 && header.getHeight() > 0);
        starts(main.get(), header, LoginActivity.class);
    }

    @Test
    public void theAccelerationModeChosenOnTheMeTabIsShownAfterARestart() throws Exception {
        ActivityController<MainActivity> main = signedInOnTheMeTab();
        MeFragment me = meTab(main);
        me.getBinding().itemAccelerationMode.performClick();
        idleUntil(() -> me.getParentFragmentManager().findFragmentByTag(MeFragment.TAG_ACCELERATION_MODE_DIALOG) != null);
        DialogFragment dialog = (DialogFragment) me.getParentFragmentManager().findFragmentByTag(MeFragment.TAG_ACCELERATION_MODE_DIALOG);
        // optionEsports chooses the esports mode; the tab's label is polled until it shows that
        // mode's string.
        dialog.requireView().findViewById(R.id.optionEsports).performClick();
        String esports = me.getString(R.string.acceleration_mode_esports);
        idleUntil(() -> esports.contentEquals(me.getBinding().tvAccelerationMode.getText()));

        // Started again, the app's Me tab shows the saved mode.
        main.pause().stop().destroy();
        // A new activity is built and awaited with the same nickname; its tab must show the mode
        // chosen before the destroy.
        MeFragment again = meTab(onTheMeTab(me.getBinding().tvNickname.getText().toString()));
        assertEquals(esports, again.getBinding().tvAccelerationMode.getText().toString());
    }

    @Test
    public void clearCacheFromTheMeTabEmptiesTheCache() throws Exception {
        ActivityController<MainActivity> main = signedInOnTheMeTab();
        MeFragment me = meTab(main);
        // A three-byte file under cacheDir/image_cache gives clearing something to delete.
        File cached = new File(main.get().getCacheDir(), "image_cache/banner.png");
        cached.getParentFile().mkdirs();
        Files.write(cached.toPath(), new byte[] {1, 2, 3});

        me.getBinding().itemClearCache.performClick();
        idleUntil(() -> me.getParentFragmentManager().findFragmentByTag(MeFragment.TAG_CLEAR_CACHE_DIALOG) != null);
        DialogFragment confirm = (DialogFragment) me.getParentFragmentManager().findFragmentByTag(MeFragment.TAG_CLEAR_CACHE_DIALOG);
        confirm.requireView().findViewById(R.id.tvConfirm).performClick();
        String cleared = me.getString(R.string.tv_clear_cache_success);
        // The success toast signals that clearing has finished; only then is the file checked.
        idleUntil(() -> cleared.equals(Accounts.latestToastText()));
        assertFalse(cached.exists());
    }
}

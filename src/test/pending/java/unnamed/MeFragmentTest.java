package unnamed;

import static com.zalsavex.app.Screens.await;
import static com.zalsavex.app.Screens.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import androidx.fragment.app.DialogFragment;
import com.zalsavex.app.R;
import com.zalsavex.app.api.BaseResponse;
import com.zalsavex.app.data.entity.UserEntity;
import com.zalsavex.app.data.repository.UserRepository;
import com.zalsavex.app.database.UserManager;
import com.zalsavex.app.databinding.ActivityMainBinding;
import com.zalsavex.app.ui.MainActivity;
import com.zalsavex.app.ui.setting.SettingActivity;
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
import org.robolectric.android.controller.ActivityController;

/** Job 10: the Me tab shows the logged-in account; logging out from its settings turns it back to a guest. */
@RunWith(RobolectricTestRunner.class)
public class MeFragmentTest {
    @Rule
    public final Screens screens = new Screens();

    @Test
    public void theMeTabShowsTheAccountUntilSettingsLogsOut() throws Exception {
        UserRepository users = new UserRepository(UserManager.getProfileDatabase().bannerDao());
        BaseResponse<UserEntity> login = await((s, c) -> users.loginWithPassword("13800000002", "test1234", false, c));
        assertEquals(login.getMsg(), 1, login.getCode());

        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        screens.add(main);
        ((ActivityMainBinding) main.get().getBinding()).navView.selectTabById(R.id.nav_me, false, true);
        MeFragment me = (MeFragment) main.get().lazyMeFragment.getValue();
        idleUntil(() -> me.isAdded() && !me.isHidden()
                && login.getData().getUser_name().contentEquals(me.getBinding().tvNickname.getText()));

        me.getBinding().itemSettings.performClick();
        Intent toSettings = shadowOf(main.get()).getNextStartedActivity();
        ActivityController<SettingActivity> settings = Robolectric.buildActivity(SettingActivity.class, toSettings).setup();
        screens.add(settings);
        settings.get().getBinding().btnLogout.performClick();
        idleUntil(() -> settings.get().getSupportFragmentManager().findFragmentByTag("logout_dialog") != null);
        DialogFragment confirm = (DialogFragment) settings.get().getSupportFragmentManager().findFragmentByTag("logout_dialog");
        confirm.requireView().findViewById(R.id.tvConfirm).performClick();
        idleUntil(() -> settings.get().getBinding().btnLogout.getVisibility() == View.GONE);
        assertFalse(AppPrefs.INSTANCE.isLogin());

        // Back on the Me tab: a guest again.
        main.pause().resume();
        idleUntil(() -> me.getString(R.string.tv_not_logged_in).contentEquals(me.getBinding().tvNickname.getText()));
    }
}

package com.zalsavex.app.ui.node;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.zalsavex.app.R;
import com.zalsavex.app.background.VPNService;
import com.zalsavex.app.data.entity.Shared;
import unnamed.NodeSelectDialog;
import com.zalsavex.app.api.BaseResponse;
import com.zalsavex.app.data.repository.UserRepository;
import com.zalsavex.app.database.UserManager;

import java.util.function.BooleanSupplier;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import com.zalsavex.app.Screens;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowVpnService;

import static com.zalsavex.app.Screens.await;
import static com.zalsavex.app.Screens.idleUntil;

/** Job 5: the node page of a game, opened as the game lists open it, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BackendApp.class, instrumentedPackages = "stubs.server")
public class NodeActivityTest {
    @Rule
    public final Screens screens = new Screens();

    static void logIn() throws InterruptedException {
        UserRepository users = new UserRepository(UserManager.getProfileDatabase().bannerDao());
        BaseResponse<?> login = await((scope, c) -> users.loginWithPassword("13800000002", "test1234", false, c));
        assertEquals(login.getMsg(), 1, login.getCode());
    }

    @Test
    public void theGameDetailShowsOnTheNodePage() throws Exception {
        logIn();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NodeActivity.class)
                .putExtra("extra_package_name", "com.example.starfleet")
                .putExtra("extra_game_ref", "g-cn-starfleet")
                .putExtra("extra_country", "国服");
        ActivityController<NodeActivity> screen = Robolectric.buildActivity(NodeActivity.class, intent).setup();
        screens.add(screen);
        TextView title = screen.get().findViewById(R.id.tv_title);
        idleUntil(() -> "星海远征".contentEquals(title.getText()));
    }

    public static NodeActivity openStarfleet() throws InterruptedException {
        return openStarfleet(null);
    }

    /** The node page of 星海远征 with its node lists loaded; the screen is added to screens when given. */
    public static NodeActivity openStarfleet(Screens screens) throws InterruptedException {
        logIn();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NodeActivity.class)
                .putExtra("extra_package_name", "com.example.starfleet")
                .putExtra("extra_game_ref", "g-cn-starfleet")
                .putExtra("extra_country", "国服");
        ActivityController<NodeActivity> screen = Robolectric.buildActivity(NodeActivity.class, intent).setup();
        if (screens != null) screens.add(screen);
        NodeActivity activity = screen.get();
        idleUntil(() -> activity.getViewModel().getUiState().getValue().getNodeEntity() != null);
        return activity;
    }
}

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
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowVpnService;

/** Job 5: the node page of a game, opened as the game lists open it, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BackendApp.class, instrumentedPackages = "stubs.server")
public class NodeActivityTest {
    @SuppressWarnings({"unchecked", "rawtypes"})
    static <T> T await(Function2<Object, kotlin.coroutines.Continuation<? super T>, Object> call) throws InterruptedException {
        return (T) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (Function2) call);
    }

    public static void idleUntil(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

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
        NodeActivity activity = Robolectric.buildActivity(NodeActivity.class, intent).setup().get();
        TextView title = activity.findViewById(R.id.tv_title);
        idleUntil(() -> "星海远征".contentEquals(title.getText()));
    }

    @Test
    public void aConfirmedNodeHasItsConfigFetchedAndStartsTheVpnForTheGame() throws Exception {
        NodeActivity activity = openStarfleet();
        Intent started = confirmFirstNode(activity);
        assertEquals(VPNService.class.getName(), started.getComponent().getClassName());
        assertEquals("com.example.starfleet", started.getStringExtra("extra_acceleration_scope_target_game_package"));
    }

    /** Taps accelerate, confirms the first node and allows the VPN; returns the VPN service start. */
    public static Intent confirmFirstNode(NodeActivity activity) throws InterruptedException {
        // The user taps accelerate, picks the first node in the picker and confirms it.
        activity.findViewById(R.id.tv_accelerate).performClick();
        idleUntil(() -> picker(activity) != null && picker(activity).getView() != null);
        NodeSelectDialog dialog = picker(activity);
        Shared node = activity.getViewModel().getUiState().getValue().getNodeEntity().getShared_list().get(0);
        dialog.getAdapter().updateSelected(node);
        dialog.requireView().findViewById(R.id.btnConfirm).performClick();
        // The system asks for the VPN permission; the user allows it.
        idleUntil(() -> shadowOf(activity).peekNextStartedActivityForResult() != null);
        Intent vpnRequest = shadowOf(activity).getNextStartedActivityForResult().intent;
        ShadowVpnService.setPrepareResult(null); // granted: the system asks no more
        shadowOf(activity).receiveResult(vpnRequest, Activity.RESULT_OK, new Intent());
        // The node's config is fetched, checked and written as a profile; then the VPN service is
        // started with the acceleration scope of this game.
        Intent[] started = new Intent[1];
        idleUntil(() -> {
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
            if (next != null && next.hasExtra("extra_acceleration_scope_attempt_id")) started[0] = next;
            return started[0] != null;
        });
        return started[0];
    }

    static NodeSelectDialog picker(NodeActivity activity) {
        return (NodeSelectDialog) activity.getSupportFragmentManager().findFragmentByTag("node_select_dialog");
    }

    public static NodeActivity openStarfleet() throws InterruptedException {
        logIn();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NodeActivity.class)
                .putExtra("extra_package_name", "com.example.starfleet")
                .putExtra("extra_game_ref", "g-cn-starfleet")
                .putExtra("extra_country", "国服");
        NodeActivity activity = Robolectric.buildActivity(NodeActivity.class, intent).setup().get();
        idleUntil(() -> activity.getViewModel().getUiState().getValue().getNodeEntity() != null);
        return activity;
    }
}

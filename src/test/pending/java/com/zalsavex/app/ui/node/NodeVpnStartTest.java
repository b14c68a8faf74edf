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
/**
 * Job 5 to the VPN start: passes alone, but the app's 10 s acceleration limit (real time) can run
 * out on a slow whole run before the service is started; waits here until that limit's clock is
 * driven by the test.
 */
@Config(application = BackendApp.class, instrumentedPackages = "stubs.server")
@RunWith(RobolectricTestRunner.class)
public class NodeVpnStartTest {
    static void idleUntil(java.util.function.BooleanSupplier condition) throws InterruptedException {
        com.zalsavex.app.Screens.idleUntil(condition);
    }

    static NodeActivity openStarfleet() throws InterruptedException {
        return NodeActivityTest.openStarfleet();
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

}

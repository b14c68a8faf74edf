/*
 * Exercises a game's node page against the backend that BackendApp sets up. logIn signs in a fixed
 * account through UserRepository before any screen opens. openStarfleet builds NodeActivity with
 * the game's package, ref and country extras, and returns once the view model's node entity has
 * loaded. NodeVpnStartTest reuses openStarfleet and its own picker lookup here. The tests cover
 * reaching the page from the Games tab, the latency shown per node in the picker, and a no-nodes
 * event that arrives while the page is stopped and then again after it returns.
 */
package com.zalsavex.app.ui.node;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalsavex.app.R;
import com.zalsavex.app.databinding.ActivityMainBinding;
import com.zalsavex.app.ui.MainActivity;
import com.zalsavex.app.data.entity.GameItemEntity;
import unnamed.GameAdapter;
import unnamed.GameFragment;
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

/** Job 5: the node page of a game, opened from the Games tab as a user opens it, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BackendApp.class, instrumentedPackages = "stubs.server")
public class NodeActivityTest {
    @Rule
    public final Screens screens = new Screens();

    static void logIn() throws InterruptedException {
        UserRepository users = new UserRepository(UserManager.getProfileDatabase().bannerDao());
        BaseResponse<?> login = await((scope, c) -> users.loginWithPassword("13800000002", "test1234", false, c));
        // The backend's msg is the assertion message, so a failed login shows the reason it gave.
        // A code of 1 is what this test accepts as success.
        assertEquals(login.getMsg(), 1, login.getCode());
    }

    @Test
    public void aGameTappedInTheGamesTabShowsItsDetailOnTheNodePage() throws Exception {
        logIn();
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        screens.add(main);
        ((ActivityMainBinding) main.get().getBinding()).navView.selectTabById(R.id.nav_game, false, true);
        GameFragment games = (GameFragment) main.get().lazyGameFragment.getValue();
        // The test waits for both the resumed fragment and a loaded featured page, because the hot
        // games lane below is read from that state.
        idleUntil(() -> games.isResumed() && games.getViewModel$app().getUiState().getValue().getFeaturedPage() != null);
        // The user taps 星海远征 in the featured page's hot games lane (the lane rows call the
        // adapter's game click).
        GameItemEntity starfleet = games.getViewModel$app().getUiState().getValue().getFeaturedPage().getHotGames().stream()
                .filter(g -> "星海远征".equals(g.getTitle())).findFirst().get();
        ((GameAdapter) games.getBinding().rvGameScreen.getAdapter()).getOnGameClick().invoke(starfleet);
        // Peeking leaves the intent queued, and the next line consumes it to build the node page.
        idleUntil(() -> shadowOf(main.get()).peekNextStartedActivity() != null);
        Intent intent = shadowOf(main.get()).getNextStartedActivity();
        assertEquals(NodeActivity.class.getName(), intent.getComponent().getClassName());

        ActivityController<NodeActivity> screen = Robolectric.buildActivity(NodeActivity.class, intent).setup();
        screens.add(screen);
        TextView title = screen.get().findViewById(R.id.tv_title);
        // The title arrives after the page loads the game, so the test waits for it instead of
        // asserting once.
        idleUntil(() -> "星海远征".contentEquals(title.getText()));
    }

    @Test
    public void thePickerListsTheStandInsNodesWithTheirLatencies() throws Exception {
        NodeActivity activity = openStarfleet(screens);
        activity.findViewById(R.id.tv_accelerate).performClick();
        // The picker is found by its fragment tag. Its view must exist too before rows or buttons
        // can be looked up.
        idleUntil(() -> NodeVpnStartTest.picker(activity) != null && NodeVpnStartTest.picker(activity).getView() != null);
        RecyclerView list = NodeVpnStartTest.picker(activity).requireView().findViewById(R.id.rvNodeList);
        TextView confirm = NodeVpnStartTest.picker(activity).requireView().findViewById(R.id.btnConfirm);
        assertEquals(activity.getString(R.string.tv_accelerate), confirm.getText().toString()); // on the first open too
        // Each node's latency is measured against its connect host and port (the stand-in's).
        idleUntil(() -> latencyShown(list, "上海 共享 1").matches("\\d+ ms")
                && latencyShown(list, "广州 IDC 1").matches("\\d+ ms"));
    }

    @Test
    public void aNoNodesPromptArrivingWhileThePageIsAwayLeavesItStanding() throws Exception {
        NodeActivity activity = openStarfleet(screens);
        // A second NodeActivity is built from the same intent, so the page can be stopped without
        // affecting the one openStarfleet returned.
        ActivityController<NodeActivity> screen = Robolectric.buildActivity(NodeActivity.class, activity.getIntent()).setup();
        screens.add(screen);
        // The user leaves the page before the node list turns out empty: it stops with its state saved.
        screen.pause().stop().saveInstanceState(new android.os.Bundle());
        screen.get().getViewModel().emitEvent(unnamed.NodeEvent.ShowNoNodesPurchaseDialog.INSTANCE);
        shadowOf(Looper.getMainLooper()).idle();
        // The lookup by tag proves that no dialog was added while the page was stopped.
        assertEquals(null, screen.get().getSupportFragmentManager().findFragmentByTag("no_nodes_dialog"));
        // Back on the page, its prompts still show (the page's event handling outlived the one it could not show).
        screen.restart().resume();
        screen.get().getViewModel().emitEvent(unnamed.NodeEvent.ShowNoNodesPurchaseDialog.INSTANCE);
        idleUntil(() -> screen.get().getSupportFragmentManager().findFragmentByTag("no_nodes_dialog") != null);
    }

    /**
     * Only rows currently attached as children are searched. Until the row for `node` is laid out
     * this returns "", which never matches "\d+ ms", so the caller's wait keeps looping.
     */
    private static String latencyShown(RecyclerView list, String node) {
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            TextView name = row.findViewById(R.id.tvNodeName);
            if (name != null && node.contentEquals(name.getText())) {
                return ((TextView) row.findViewById(R.id.tvNodeLatency)).getText().toString();
            }
        }
        return "";
    }

    /**
     * For callers without a Screens rule; the controller is then not registered anywhere.
     */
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
        // The node entity's lists (shared and IDC) are what NodeVpnStartTest picks nodes from.
        // Returning before they exist would make those lookups fail.
        idleUntil(() -> activity.getViewModel().getUiState().getValue().getNodeEntity() != null);
        return activity;
    }
}

package com.zalsavex.app.ui.node;

import static com.zalsavex.app.Screens.await;
import static com.zalsavex.app.Screens.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.zalsavex.app.R;
import com.zalsavex.app.Screens;
import com.zalsavex.app.background.VPNService;
import com.zalsavex.app.data.entity.Shared;
import com.zalsavex.app.database.Profile;
import com.zalsavex.app.database.ProfileManager;
import com.zalsavex.app.database.Settings;
import unnamed.NodeSelectDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowVpnService;

import stubs.server.Accounts;

/**
 * Job 5 from the node page on: the picker, the node's config fetched and checked, the profile
 * written and the VPN service started, or the reason a config is refused.
 *
 * The app's 10 s acceleration limits run on SystemClock.elapsedRealtime and main-looper delays,
 * Robolectric's clock. That clock stands still except that, while the choreographer runs, every
 * frame moves it 15 ms: with the picker's waiting animation on, each idle of the wait below ran a
 * frame, so the limit ran out after some real seconds. The choreographer is paused from the
 * confirm on, so the clock moves only when a test moves it.
 */
@Config(application = BackendApp.class, instrumentedPackages = "stubs.server")
@RunWith(RobolectricTestRunner.class)
public class NodeVpnStartTest {
    @Rule
    public final Screens screens = new Screens();

    @Test
    public void aConfirmedNodeHasItsConfigFetchedAndStartsTheVpnForTheGame() throws Exception {
        NodeActivity activity = NodeActivityTest.openStarfleet(screens);
        Intent started = confirmFirstNode(activity);
        assertEquals(VPNService.class.getName(), started.getComponent().getClassName());
        assertEquals("com.example.starfleet", started.getStringExtra("extra_acceleration_scope_target_game_package"));
        // The checked config was saved as the selected profile, its file in filesDir/configs.
        long id = started.getLongExtra("extra_acceleration_profile_id", -1);
        Profile profile = await((scope, c) -> ProfileManager.INSTANCE.get(id, c));
        assertEquals(id, Settings.INSTANCE.getSelectedProfile());
        File config = new File(profile.getTyped().getPath());
        assertEquals(new File(activity.getFilesDir(), "configs"), config.getParentFile());
        assertTrue(Files.readString(config.toPath()).contains("\"shadowsocks\""));
    }

    @Test
    public void aConfigTheAppsPolicyRefusesShowsWhyAndWritesNoProfile() throws Exception {
        NodeActivity activity = NodeActivityTest.openStarfleet(screens);
        int profiles = profiles().size();
        // 成都 IDC 1 is still set up with a static app scope, which the app sets per attempt itself.
        confirm(activity, node(activity, "cd-idc-1"));
        String why = activity.getString(R.string.tv_node_config_invalid_reason,
                "node_config_policy_invalid:static_package_scope_forbidden");
        idleUntil(() -> why.equals(Accounts.latestToastText()));
        assertEquals(profiles, profiles().size());
        File[] configs = new File(activity.getFilesDir(), "configs").listFiles();
        assertTrue(configs == null || configs.length == 0);
    }

    @Test
    public void aNodeBehindTheWafGateIsPassedBeforeItsConfigIsFetched() throws Exception {
        NodeActivity activity = NodeActivityTest.openStarfleet(screens);
        // 广州 IDC 2 has a gate: the stand-in gives its config only for a ticket of that gate.
        confirm(activity, node(activity, "gz-idc-2"));
        Intent started = awaitVpnStart();
        assertEquals("com.example.starfleet", started.getStringExtra("extra_acceleration_scope_target_game_package"));
    }

    /** Taps accelerate, confirms the first node and allows the VPN; returns the VPN service start. */
    public static Intent confirmFirstNode(NodeActivity activity) throws InterruptedException {
        confirm(activity, activity.getViewModel().getUiState().getValue().getNodeEntity().getShared_list().get(0));
        return awaitVpnStart();
    }

    /**
     * The node's config is fetched, checked and written as a profile; then the VPN service is
     * started with the acceleration scope of this game.
     */
    public static Intent awaitVpnStart() throws InterruptedException {
        Intent[] started = new Intent[1];
        idleUntil(() -> {
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
            if (next != null && next.hasExtra("extra_acceleration_scope_attempt_id")) started[0] = next;
            return started[0] != null;
        });
        return started[0];
    }

    /** Taps accelerate, picks the node in the picker, confirms it and allows the VPN. */
    static void confirm(NodeActivity activity, Shared node) throws InterruptedException {
        pick(activity, node);
        answerVpnRequest(activity, Activity.RESULT_OK);
    }

    /** Taps accelerate, picks the node in the picker and confirms it. */
    public static void pick(NodeActivity activity, Shared node) throws InterruptedException {
        ShadowChoreographer.setPaused(false); // the picker opens on frames; paused again from the confirm on
        activity.findViewById(R.id.tv_accelerate).performClick();
        idleUntil(() -> picker(activity) != null && picker(activity).getView() != null);
        ShadowChoreographer.setPaused(true);
        NodeSelectDialog dialog = picker(activity);
        dialog.getAdapter().updateSelected(node);
        dialog.requireView().findViewById(R.id.btnConfirm).performClick();
    }

    /** The system asks for the VPN permission; the user answers (once allowed, the system asks no more). */
    public static void answerVpnRequest(NodeActivity activity, int result) throws InterruptedException {
        idleUntil(() -> shadowOf(activity).peekNextStartedActivityForResult() != null);
        Intent vpnRequest = shadowOf(activity).getNextStartedActivityForResult().intent;
        if (result == Activity.RESULT_OK) ShadowVpnService.setPrepareResult(null);
        shadowOf(activity).receiveResult(vpnRequest, result, new Intent());
    }

    public static Shared node(NodeActivity activity, String id) {
        return activity.getViewModel().getUiState().getValue().getNodeEntity().getIdc_list().stream()
                .filter(n -> id.equals(n.getNode_id())).findFirst().get();
    }

    public static NodeSelectDialog picker(NodeActivity activity) {
        return (NodeSelectDialog) activity.getSupportFragmentManager().findFragmentByTag("node_select_dialog");
    }

    private static List<Profile> profiles() throws InterruptedException {
        return await((scope, c) -> ProfileManager.INSTANCE.list(c));
    }
}

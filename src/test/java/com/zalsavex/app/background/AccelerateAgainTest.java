package com.zalsavex.app.background;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.zalsavex.app.R;
import com.zalsavex.app.Screens;
import com.zalsavex.app.data.entity.Shared;
import com.zalsavex.app.ui.node.BackendApp;
import com.zalsavex.app.ui.node.NodeActivity;
import com.zalsavex.app.ui.node.NodeActivityTest;
import com.zalsavex.app.ui.node.NodeVpnStartTest;

import java.net.InetAddress;
import java.net.ServerSocket;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import stubs.server.Accounts;
import unnamed.ServiceState;
import unnamed.VpnOwnership;

/**
 * Job 6: the node page starts its game's acceleration again after a refused VPN consent (from the
 * page or from the picker still open), after a stop from its details sheet and after a start whose
 * node never answered. Each test in a sandbox of its own (see VPNServiceTest.destroy).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BackendApp.class, instrumentedPackages = "stubs.server.again", shadows = VPNServiceTest.TunBuilder.class)
public class AccelerateAgainTest {
    @Rule
    public final Screens screens = new Screens();

    private VPNServiceTest.Accelerated running;

    @Test
    public void thePageAcceleratesAgainAfterARefusedConsentAndAfterAStop() throws Exception {
        running = VPNServiceTest.bindService();
        NodeActivity page = running.page = NodeActivityTest.openStarfleet(screens);
        Shared node = page.getViewModel().getUiState().getValue().getNodeEntity().getShared_list().get(0);
        // The user refuses the VPN consent and closes the picker, starts again and refuses again;
        // the retry from the picker still open shows its success there.
        NodeVpnStartTest.pick(page, node);
        NodeVpnStartTest.answerVpnRequest(page, Activity.RESULT_CANCELED);
        closePicker(page);
        NodeVpnStartTest.pick(page, node);
        NodeVpnStartTest.answerVpnRequest(page, Activity.RESULT_CANCELED);
        View retry = NodeVpnStartTest.picker(page).requireView().findViewById(R.id.btnConfirm);
        VPNServiceTest.run(retry::isEnabled);
        Thread.sleep(301);
        retry.performClick();
        NodeVpnStartTest.answerVpnRequest(page, Activity.RESULT_OK);
        VPNServiceTest.started(running, NodeVpnStartTest.awaitVpnStart());
        closeSuccess(page);
        stopFromDetails(page);
        // The same page starts again on another node and shows it running until it is stopped again.
        NodeVpnStartTest.pick(page, NodeVpnStartTest.node(page, "gz-idc-1"));
        VPNServiceTest.started(running, NodeVpnStartTest.awaitVpnStart());
        closeSuccess(page);
        assertEquals(page.getString(R.string.acceleration_running_action), ((TextView) page.findViewById(R.id.tv_accelerate)).getText().toString());
        assertEquals(ServiceState.Started, page.getVpnServiceBridge$app().getStatus());
        stopFromDetails(page);
    }

    @Test
    @Config(instrumentedPackages = "stubs.server.timeout")
    public void aStartWhoseNodeNeverAnswersEndsInAPickerThatStartsAgain() throws Exception {
        running = VPNServiceTest.bindService();
        NodeActivity page = running.page = NodeActivityTest.openStarfleet(screens);
        // The probe's address takes connections and answers none.
        try (ServerSocket silent = new ServerSocket(0, 50, InetAddress.getLoopbackAddress())) {
            System.setProperty("program.probe", "127.0.0.1:" + silent.getLocalPort());
            VPNServiceTest.started(running, NodeVpnStartTest.confirmFirstNode(page));
            String timedOut = page.getString(R.string.tv_node_probe_vpn_start_timeout);
            VPNServiceTest.run(() -> timedOut.equals(Accounts.latestToastText()) && shadowOf(running.service.get()).isStoppedBySelf());
            // The picker offers the start again, and it starts the service.
            View confirm = NodeVpnStartTest.picker(page).requireView().findViewById(R.id.btnConfirm);
            VPNServiceTest.run(() -> confirm.isEnabled() && page.getViewModel().getUiState().getValue().getVpnOwnership() == VpnOwnership.Ready);
            confirm.performClick();
            NodeVpnStartTest.awaitVpnStart();
        }
    }

    /** The picker shows the start settled and closes from its confirm button (the tap filter reads the real clock). */
    private static void closeSuccess(NodeActivity page) throws InterruptedException {
        View launchGame = NodeVpnStartTest.picker(page).requireView().findViewById(R.id.btnLaunchGame);
        VPNServiceTest.run(() -> launchGame.getVisibility() == View.VISIBLE);
        View confirm = NodeVpnStartTest.picker(page).requireView().findViewById(R.id.btnConfirm);
        assertTrue(confirm.isEnabled());
        Thread.sleep(301);
        confirm.performClick();
        VPNServiceTest.run(() -> NodeVpnStartTest.picker(page) == null);
    }

    /** Stopped from the details sheet, the page settles to stopped. */
    private static void stopFromDetails(NodeActivity page) throws InterruptedException {
        page.findViewById(R.id.tv_accelerate).performClick();
        DetailsStopTest.sheet(page, false).requireView().findViewById(R.id.btnRight).performClick();
        DetailsStopTest.sheet(page, true).requireView().findViewById(R.id.btnRight).performClick();
        VPNServiceTest.run(() -> page.getVpnServiceBridge$app().getStatus() == ServiceState.Stopped
                && page.getViewModel().getUiState().getValue().getVpnOwnership() == VpnOwnership.Ready);
    }

    private static void closePicker(NodeActivity page) throws InterruptedException {
        View close = NodeVpnStartTest.picker(page).requireView().findViewById(R.id.btnClose);
        VPNServiceTest.run(close::isEnabled);
        close.performClick();
        VPNServiceTest.run(() -> NodeVpnStartTest.picker(page) == null);
    }

    @After
    public void destroyService() throws InterruptedException {
        VPNServiceTest.destroy(running);
    }
}

package com.zalsavex.app.background;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import com.zalsavex.app.R;
import com.zalsavex.app.Screens;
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

import stubs.server.StandIn;
import java.util.Map;
import unnamed.AppPrefs;
import unnamed.ServiceState;
import unnamed.VpnOwnership;

/**
 * Job 6: the running acceleration stopped from the service notification's stop action. In another
 * sandbox than VPNServiceTest (StandIn.SANDBOX), as the service is started here too (see
 * VPNServiceTest.destroy).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BackendApp.class, instrumentedPackages = StandIn.SANDBOX, shadows = VPNServiceTest.TunBuilder.class)
public class NotificationStopReceiverTest {
    @Rule
    public final Screens screens = new Screens();

    private VPNServiceTest.Accelerated running;

    @Test
    public void theNotificationsStopActionStopsTheService() throws Exception {
        running = VPNServiceTest.accelerateStarfleet(screens);
        // The page saves the session once its connectivity probe passes.
        VPNServiceTest.run(() -> AppPrefs.INSTANCE.getNodeAccelerationSession() != null);
        String path = "/api/user/report/nodeaccelerate";
        int reports = StandIn.backend().reports(path).size();
        shadowOf(running.service.get()).getLastForegroundNotification().actions[0].actionIntent.send();
        // NotificationStopReceiver hands the stop to the stop coordinator, which closes the service.
        VPNServiceTest.run(() -> running.page.getVpnServiceBridge$app().getStatus() == ServiceState.Stopped);
        assertTrue(shadowOf(running.service.get()).isStoppedBySelf());
        assertTrue(shadowOf(running.service.get()).isForegroundStopped());
        // The stop is reported for the user: status 0 (which carries no game).
        VPNServiceTest.run(() -> StandIn.backend().reports(path).size() > reports);
        Map<String, Object> report = StandIn.backend().reports(path).get(reports);
        assertEquals("0", String.valueOf(report.get("status")));
        assertEquals("10002", String.valueOf(report.get("guid")));
    }

    @Test
    @Config(instrumentedPackages = "stubs.server.connecting")
    public void aStopWhileThePickerConnectsLeavesAPageThatStartsAgain() throws Exception {
        running = VPNServiceTest.bindService();
        stopWhileConnecting(screens, running, () -> shadowOf(running.service.get()).getLastForegroundNotification().actions[0].actionIntent.send());
    }

    interface Stop {
        void send() throws Exception;
    }

    /**
     * Starts the game's acceleration, stops it the given way while the picker still shows the
     * connecting wait, closes the picker and starts again.
     */
    static void stopWhileConnecting(Screens screens, VPNServiceTest.Accelerated running, Stop stop) throws Exception {
        NodeActivity page = running.page = NodeActivityTest.openStarfleet(screens);
        // The probe's address takes connections and answers none: the picker stays on connecting.
        try (ServerSocket silent = new ServerSocket(0, 50, InetAddress.getLoopbackAddress())) {
            System.setProperty("program.probe", "127.0.0.1:" + silent.getLocalPort());
            VPNServiceTest.started(running, NodeVpnStartTest.confirmFirstNode(page));
            View launchGame = NodeVpnStartTest.picker(page).requireView().findViewById(R.id.btnLaunchGame);
            assertNotEquals(View.VISIBLE, launchGame.getVisibility());
            stop.send();
            VPNServiceTest.run(() -> shadowOf(running.service.get()).isStoppedBySelf());
            View close = NodeVpnStartTest.picker(page).requireView().findViewById(R.id.btnClose);
            VPNServiceTest.run(close::isEnabled);
            close.performClick();
            VPNServiceTest.run(() -> NodeVpnStartTest.picker(page) == null && page.findViewById(R.id.tv_accelerate).isEnabled()
                    && page.getViewModel().getUiState().getValue().getVpnOwnership() == VpnOwnership.Ready);
            NodeVpnStartTest.pick(page, page.getViewModel().getUiState().getValue().getNodeEntity().getShared_list().get(0));
            NodeVpnStartTest.awaitVpnStart();
        }
    }

    @After
    public void destroyService() throws InterruptedException {
        VPNServiceTest.destroy(running);
    }
}

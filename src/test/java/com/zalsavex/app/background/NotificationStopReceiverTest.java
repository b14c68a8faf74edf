package com.zalsavex.app.background;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.zalsavex.app.Screens;
import com.zalsavex.app.ui.node.BackendApp;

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

    @After
    public void destroyService() throws InterruptedException {
        VPNServiceTest.destroy(running);
    }
}

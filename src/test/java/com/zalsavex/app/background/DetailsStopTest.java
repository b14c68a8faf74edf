package com.zalsavex.app.background;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.zalsavex.app.R;
import com.zalsavex.app.Screens;
import com.zalsavex.app.ui.node.BackendApp;
import com.zalsavex.app.ui.node.NodeActivity;

import java.util.Map;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import stubs.server.StandIn;
import unnamed.AccelerationDetailsDialog;
import unnamed.AppPrefs;
import unnamed.ServiceState;
import unnamed.VpnOwnership;

/**
 * Job 6: the running acceleration stopped from the page's details sheet (tap the running button,
 * Stop, then confirm). In a sandbox of its own (see VPNServiceTest.destroy).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BackendApp.class, instrumentedPackages = "stubs.server.details", shadows = VPNServiceTest.TunBuilder.class)
public class DetailsStopTest {
    @Rule
    public final Screens screens = new Screens();

    private VPNServiceTest.Accelerated running;

    @Test
    public void stoppingFromTheDetailsSheetStopsTheService() throws Exception {
        running = VPNServiceTest.accelerateStarfleet(screens);
        NodeActivity page = running.page;
        // Once the probe passes, the page owns the VPN for its game and its button opens the details.
        VPNServiceTest.run(() -> page.getViewModel().getUiState().getValue().getVpnOwnership() == VpnOwnership.OwnCurrentGame
                && page.getViewModel().getUiState().getValue().getAccelerationSession() != null);
        String path = "/api/user/report/nodeaccelerate";
        int reports = StandIn.backend().reports(path).size();
        page.findViewById(R.id.tv_accelerate).performClick();
        AccelerationDetailsDialog details = sheet(page, false);
        // The sheet counts the running time from the acceleration's start.
        String elapsed = ((TextView) details.requireView().findViewById(R.id.tvElapsed)).getText().toString();
        assertTrue(elapsed, elapsed.matches(".* 00:00:\\d\\d"));
        details.requireView().findViewById(R.id.btnRight).performClick();
        // The sheet turns into the stop prompt; confirming asks the page to stop.
        sheet(page, true).requireView().findViewById(R.id.btnRight).performClick();
        VPNServiceTest.run(() -> page.getVpnServiceBridge$app().getStatus() == ServiceState.Stopped);
        assertTrue(shadowOf(running.service.get()).isStoppedBySelf());
        VPNServiceTest.run(() -> StandIn.backend().reports(path).size() > reports);
        Map<String, Object> report = StandIn.backend().reports(path).get(reports);
        assertEquals("0", String.valueOf(report.get("status")));
        assertNull(AppPrefs.INSTANCE.getNodeAccelerationSession());
    }

    /** The details sheet on screen, in stop-prompt mode or not. */
    static AccelerationDetailsDialog sheet(NodeActivity page, boolean confirm) throws InterruptedException {
        AccelerationDetailsDialog[] found = new AccelerationDetailsDialog[1];
        VPNServiceTest.run(() -> {
            for (Fragment f : page.getSupportFragmentManager().getFragments()) {
                if (f instanceof AccelerationDetailsDialog && f.getView() != null
                        && ((AccelerationDetailsDialog) f).shouldConfirmStop$app() == confirm) found[0] = (AccelerationDetailsDialog) f;
            }
            return found[0] != null;
        });
        return found[0];
    }

    @After
    public void destroyService() throws InterruptedException {
        VPNServiceTest.destroy(running);
    }
}

package com.zalsavex.app.background;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.service.quicksettings.Tile;
import android.view.View;

import com.zalsavex.app.R;
import com.zalsavex.app.Screens;
import com.zalsavex.app.ui.node.BackendApp;
import com.zalsavex.app.ui.node.NodeVpnStartTest;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;

import unnamed.ServiceState;
import unnamed.VpnOwnership;

/**
 * Job 6: the running acceleration stopped from the quick-settings tile. In a sandbox of its own
 * (an instrumented package with no classes), as the service is started here too (see
 * VPNServiceTest.destroy).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BackendApp.class, instrumentedPackages = "stubs.server.tile", shadows = VPNServiceTest.TunBuilder.class)
public class TileServiceTest {
    @Rule
    public final Screens screens = new Screens();

    private VPNServiceTest.Accelerated running;

    @Test
    public void clickingTheActiveTileStopsTheService() throws Exception {
        running = VPNServiceTest.accelerateStarfleet(screens);
        // The user opens the quick settings once the picker shows the start settled.
        View launchGame = NodeVpnStartTest.picker(running.page).requireView().findViewById(R.id.btnLaunchGame);
        VPNServiceTest.run(() -> launchGame.getVisibility() == View.VISIBLE);
        ServiceController<TileService> tile = clickActiveTile();
        // The tile asks the service to close (VpnServiceController.stop), the same stop the app's other paths send.
        VPNServiceTest.run(() -> running.page.getVpnServiceBridge$app().getStatus() == ServiceState.Stopped);
        assertTrue(shadowOf(running.service.get()).isStoppedBySelf());
        assertTrue(shadowOf(running.service.get()).isForegroundStopped());
        VPNServiceTest.run(() -> tile.get().getQsTile().getState() == Tile.STATE_INACTIVE);
        // The page takes the stop.
        VPNServiceTest.run(() -> running.page.getViewModel().getUiState().getValue().getVpnOwnership() == VpnOwnership.Ready);
        tile.get().onStopListening(); // the system unbinds the tile when the quick settings close
    }

    @Test
    @Config(instrumentedPackages = "stubs.server.connectingtile")
    public void aTileStopWhileThePickerConnectsLeavesAPageThatStartsAgain() throws Exception {
        running = VPNServiceTest.bindService();
        NotificationStopReceiverTest.stopWhileConnecting(screens, running, TileServiceTest::clickActiveTile);
    }

    /** The system binds the tile and starts listening when the quick settings open: the tile shows the running service; the user taps it. */
    private static ServiceController<TileService> clickActiveTile() throws InterruptedException {
        ServiceController<TileService> tile = Robolectric.buildService(TileService.class).create();
        tile.get().onStartListening();
        VPNServiceTest.run(() -> tile.get().getQsTile().getState() == Tile.STATE_ACTIVE);
        tile.get().onClick();
        return tile;
    }

    @After
    public void destroyService() throws InterruptedException {
        VPNServiceTest.destroy(running);
    }
}

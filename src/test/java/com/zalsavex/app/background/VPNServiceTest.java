package com.zalsavex.app.background;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.content.ComponentName;
import android.content.Intent;
import android.net.VpnService;
import android.os.Looper;
import android.os.ParcelFileDescriptor;

import com.zalsavex.app.R;
import com.zalsavex.app.Screens;
import com.zalsavex.app.ui.node.BackendApp;
import com.zalsavex.app.ui.node.NodeActivity;
import com.zalsavex.app.ui.node.NodeActivityTest;
import com.zalsavex.app.ui.node.NodeVpnStartTest;

import java.io.File;
import java.net.InetAddress;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

import com.zalsavex.app.database.Settings;
import unnamed.ServiceState;

/**
 * Job 6: the acceleration service, started from the node page with the intent the page builds
 * (AccelerationDispatchLambda), running the profile the page wrote through the libbox stand-in,
 * and stopped from its notification.
 *
 * NodeVpnStartTest pauses the choreographer, so the app's clock (its 10 s acceleration limit reads
 * SystemClock and main-looper delays) moves only as this test moves it: 5 ms a step, with 10 ms of
 * real time for the service's background work, so the limit stays ahead of the work however slow
 * the machine.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BackendApp.class, instrumentedPackages = "stubs.server", shadows = VPNServiceTest.TunBuilder.class)
public class VPNServiceTest {
    @Rule
    public final Screens screens = new Screens();

    @Test
    public void acceleratingAGameStartsTheServiceWithItsNotification() throws Exception {
        ServiceController<VPNService> service = accelerateStarfleet();
        // The core runs the profile the page wrote, and the service shows it started, with a stop action.
        assertEquals(Settings.INSTANCE.getSelectedProfile(), start.getLongExtra("extra_acceleration_profile_id", -2));
        Notification shown = shadowOf(service.get()).getLastForegroundNotification();
        assertEquals(page.getString(R.string.status_started), shown.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertEquals(page.getString(R.string.stop), shown.actions[0].title.toString());
    }

    @Test
    public void theNotificationsStopActionStopsTheService() throws Exception {
        ServiceController<VPNService> service = accelerateStarfleet();
        shadowOf(service.get()).getLastForegroundNotification().actions[0].actionIntent.send();
        run(() -> page.getVpnServiceBridge$app().getStatus() == ServiceState.Stopped);
        assertTrue(shadowOf(service.get()).isStoppedBySelf());
        assertTrue(shadowOf(service.get()).isForegroundStopped());
    }

    private NodeActivity page;
    private Intent start;

    /**
     * Opens the game's node page and confirms its first node; the system then starts the service
     * with the page's intent. Returns once the service has reported itself started to the page.
     */
    private ServiceController<VPNService> accelerateStarfleet() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The system creates the service when the app binds it, and hands every binding its binder.
        Intent bind = ServiceIntentCoroutineKt.serviceIntent();
        ServiceController<VPNService> service = Robolectric.buildService(VPNService.class, bind).create();
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(bind, new ComponentName(app, VPNService.class), service.get().onBind(bind));
        page = NodeActivityTest.openStarfleet(screens);
        start = NodeVpnStartTest.confirmFirstNode(page);
        service.withIntent(start).startCommand(0, 1);
        String started = page.getString(R.string.status_started);
        run(() -> {
            Notification shown = shadowOf(service.get()).getLastForegroundNotification();
            // The page learns it through its binding.
            return shown != null && started.contentEquals(shown.extras.getCharSequence(Notification.EXTRA_TEXT))
                    && page.getVpnServiceBridge$app().getStatus() == ServiceState.Started;
        });
        return service;
    }

    /** Moves the main looper's clock 5 ms at a time, slower than real time, until the condition holds. */
    private static void run(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 3000 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5));
            Thread.sleep(10);
        }
        assertEquals(true, condition.getAsBoolean());
    }

    /**
     * The host's side of VpnService.Builder: Android's parses text addresses with libcore's
     * InetAddress.parseNumericAddress, which the JVM does not have, checks apps through the
     * system's package service, and establish asks the system for a TUN interface. Here the JVM
     * parses the addresses, the host's package manager checks the apps and the interface is a file.
     */
    @Implements(VpnService.Builder.class)
    public static class TunBuilder {
        @RealObject VpnService.Builder real;

        @Implementation
        protected VpnService.Builder addAddress(String address, int prefix) throws Exception {
            return real.addAddress(InetAddress.getByName(address), prefix);
        }

        @Implementation
        protected VpnService.Builder addRoute(String address, int prefix) throws Exception {
            return real.addRoute(InetAddress.getByName(address), prefix);
        }

        @Implementation
        protected VpnService.Builder addDnsServer(String address) throws Exception {
            return real.addDnsServer(InetAddress.getByName(address));
        }

        @Implementation
        protected void verifyApp(String packageName) throws Exception {
            RuntimeEnvironment.getApplication().getPackageManager().getApplicationInfo(packageName, 0);
        }

        @Implementation
        protected ParcelFileDescriptor establish() throws Exception {
            File tun = new File(RuntimeEnvironment.getApplication().getCacheDir(), "tun");
            return ParcelFileDescriptor.open(tun, ParcelFileDescriptor.MODE_CREATE | ParcelFileDescriptor.MODE_READ_WRITE);
        }
    }
}

package com.zalsavex.app.background;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.net.VpnService;
import android.os.IBinder;
import android.os.Looper;
import android.os.ParcelFileDescriptor;

import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import com.zalsavex.app.R;
import com.zalsavex.app.ui.MainActivity;
import android.view.View;
import unnamed.HomeFragment;
import com.zalsavex.app.app.App;
import com.zalsavex.app.Screens;
import com.zalsavex.app.ui.node.BackendApp;
import com.zalsavex.app.ui.node.NodeActivity;
import com.zalsavex.app.ui.node.NodeActivityTest;
import com.zalsavex.app.ui.node.NodeVpnStartTest;

import java.io.File;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.time.Duration;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.function.BooleanSupplier;

import org.junit.After;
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
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowNetwork;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowNetworkInfo;

import com.zalsavex.app.database.Settings;
import io.nekohasekai.libbox.Libbox;
import unnamed.AppPrefs;
import unnamed.ServiceConnector;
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

    private Accelerated running;

    @Test
    public void acceleratingAGameStartsTheServiceWithItsNotification() throws Exception {
        running = accelerateStarfleet(screens);
        // The core runs the profile the page wrote, and the service shows it started, with a stop action.
        assertEquals(Settings.INSTANCE.getSelectedProfile(), running.start.getLongExtra("extra_acceleration_profile_id", -2));
        Notification shown = shadowOf(running.service.get()).getLastForegroundNotification();
        assertEquals(running.page.getString(R.string.status_started), shown.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertEquals(running.page.getString(R.string.stop), shown.actions[0].title.toString());

        // The probe passes through the VPN: the session is saved and both report workers are enqueued.
        run(() -> AppPrefs.INSTANCE.getNodeAccelerationSession() != null && enqueued("ReportStateWork") && enqueued("ReportNodeAccelerateWork"));
        // The home tab's panel shows the running game; its recent row, running, opens the details sheet.
        MainActivity main = screens.start(Robolectric.buildActivity(MainActivity.class));
        HomeFragment home = (HomeFragment) main.lazyHomeFragment.getValue();
        run(() -> home.getView() != null && home.getBinding().accelerationPanel.getRoot().getVisibility() == View.VISIBLE
                && home.getBinding().rvLocalGame.getAdapter().getItemCount() == 1);
        assertEquals("星海远征", home.getBinding().accelerationPanel.tvAccelerationGameName.getText().toString());
        Screens.layOut(home.getBinding().getRoot());
        home.getBinding().rvLocalGame.getChildAt(0).findViewById(R.id.btnAction).performClick();
        run(() -> main.getSupportFragmentManager().findFragmentByTag("acceleration_details") != null);
    }

    @After
    public void destroyService() throws InterruptedException {
        destroy(running);
    }

    private boolean enqueued(String work) {
        try {
            List<WorkInfo> infos = WorkManager.getInstance(running.page).getWorkInfosForUniqueWork(work).get();
            return !infos.isEmpty() && infos.get(0).getState() == WorkInfo.State.ENQUEUED;
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** The probe address the run was given (pom.xml), back after each service start. */
    private static final String PROBE = System.getProperty("program.probe", "");

    /** A started acceleration: the node page, the service start it sent and the service. */
    static final class Accelerated {
        NodeActivity page;
        Intent start;
        ServiceController<VPNService> service;
    }

    /**
     * Opens the game's node page and confirms its first node; the system then starts the service
     * with the page's intent. Returns once the service has reported itself started to the page.
     */
    static Accelerated accelerateStarfleet(Screens screens) throws Exception {
        Accelerated a = bindService();
        a.page = NodeActivityTest.openStarfleet(screens);
        return started(a, NodeVpnStartTest.confirmFirstNode(a.page));
    }

    /** The service the system creates when the app binds it, before the node page opens. */
    static Accelerated bindService() throws Exception {
        Accelerated a = new Accelerated();
        Application app = RuntimeEnvironment.getApplication();
        // The page's connectivity probe targets stand for a local address, which the core stand-in captures.
        try (ServerSocket free = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            System.setProperty("program.probe", "127.0.0.1:" + free.getLocalPort());
        }
        // The system creates the service when the app binds it, and hands every binding its binder.
        Intent bind = ServiceIntentCoroutineKt.serviceIntent();
        ServiceController<VPNService> service = Robolectric.buildService(VPNService.class, bind).create();
        a.service = service;
        ComponentName component = new ComponentName(app, VPNService.class);
        IBinder binder = service.get().onBind(bind);
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(bind, component, binder);
        // The bindings made before it (the app's, at its start) get it too.
        for (ServiceConnection c : shadowOf(app).getBoundServiceConnections()) {
            if (c instanceof ServiceConnector) c.onServiceConnected(component, binder);
        }
        return a;
    }

    /** The system starts the service with the page's intent; returns once the page knows it started. */
    static Accelerated started(Accelerated a, Intent start) throws Exception {
        NodeActivity page = a.page;
        ServiceController<VPNService> service = a.service;
        a.start = start;
        service.withIntent(start).startCommand(0, 1);
        String started = page.getString(R.string.status_started);
        run(() -> {
            Notification shown = shadowOf(service.get()).getLastForegroundNotification();
            // The page learns it through its binding.
            return shown != null && started.contentEquals(shown.extras.getCharSequence(Notification.EXTRA_TEXT))
                    && page.getVpnServiceBridge$app().getStatus() == ServiceState.Started;
        });
        return a;
    }

    /**
     * The system destroys the service and its core is closed. The app's NetworkMonitor (an object
     * whose actor lives on the main looper) can be left waiting on a main-looper message that the
     * next test's reset drops, and then hangs the next start in that sandbox: one test that starts
     * the service per sandbox.
     */
    static void destroy(Accelerated a) throws InterruptedException {
        System.setProperty("program.probe", PROBE);
        if (a == null) return;
        a.service.destroy();
        run(() -> {
            try {
                return Libbox.newStandaloneCommandClient().getStartedAt() == 0;
            } catch (Exception e) {
                return true;
            }
        });
    }

    /** The interface the service established and the VPN network the system brought up with it. */
    static ParcelFileDescriptor tun;
    static Network tunNetwork;

    /** The app's network callbacks the system has answered. */
    private static final Set<ConnectivityManager.NetworkCallback> answered = new HashSet<>();

    /**
     * Moves the main looper's clock 5 ms at a time, slower than real time, until the condition holds.
     * As the system does, each registration of a network callback is answered with the active network,
     * on the main looper (the handler the app registers them with).
     */
    static void run(BooleanSupplier condition) throws InterruptedException {
        ConnectivityManager cm = (ConnectivityManager) App.connectivityDelegate.getValue();
        for (int i = 0; i < 3000 && !condition.getAsBoolean(); i++) {
            Set<ConnectivityManager.NetworkCallback> registered = shadowOf(cm).getNetworkCallbacks();
            answered.retainAll(registered); // a callback registered again is answered again
            for (ConnectivityManager.NetworkCallback c : registered) {
                if (answered.add(c)) c.onAvailable(cm.getActiveNetwork());
            }
            // The system takes the VPN network down once the service has closed its interface.
            if (tun != null && !tun.getFileDescriptor().valid()) {
                shadowOf(cm).removeNetwork(tunNetwork);
                tun = null;
            }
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
            File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "tun");
            // The system brings up the VPN network as the interface is established.
            Network vpn = ShadowNetwork.newInstance(101);
            NetworkCapabilities caps = ShadowNetworkCapabilities.newInstance();
            shadowOf(caps).addTransportType(NetworkCapabilities.TRANSPORT_VPN);
            ShadowConnectivityManager cm = shadowOf((ConnectivityManager) App.connectivityDelegate.getValue());
            cm.addNetwork(vpn, ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_VPN, 0, true, NetworkInfo.State.CONNECTED));
            cm.setNetworkCapabilities(vpn, caps);
            tunNetwork = vpn;
            tun = ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_CREATE | ParcelFileDescriptor.MODE_READ_WRITE);
            return tun;
        }
    }
}

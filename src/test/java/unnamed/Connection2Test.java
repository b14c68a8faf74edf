/*
 * Starts a libbox CommandServer with stub callbacks and a platform that refuses to open a tun
 * device. It then connects a Connection2 in Status mode on an IO coroutine scope. The listener
 * counts down one latch when connected and another on the first status message. Each latch is
 * awaited for at most five seconds, so the test fails instead of hanging if nothing arrives. The
 * server is started before connect is called, so the connection has a running command server to
 * reach.
 */
package unnamed;

import static org.junit.Assert.assertTrue;

import io.nekohasekai.libbox.CommandServer;
import io.nekohasekai.libbox.CommandServerHandler;
import io.nekohasekai.libbox.Notification;
import io.nekohasekai.libbox.PlatformInterface;
import io.nekohasekai.libbox.StatusMessage;
import io.nekohasekai.libbox.SystemProxyStatus;
import io.nekohasekai.libbox.TunOptions;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A Status subscription through Connection2 gets the core's status once the command server runs. */
@RunWith(RobolectricTestRunner.class)
public class Connection2Test {
    @Test
    public void statusSubscriptionDeliversStatus() throws Exception {
        // Each callback is a no-op or returns a neutral value (connectSSHAgent gives -1); a status
        // subscription calls for none of these actions.
        CommandServerHandler handler = new CommandServerHandler() {
            @Override public int connectSSHAgent() { return -1; }
            @Override public SystemProxyStatus getSystemProxyStatus() { return new SystemProxyStatus(); }
            @Override public void serviceReload() { }
            @Override public void serviceStop() { }
            @Override public void setSystemProxyEnabled(boolean enabled) { }
            @Override public void triggerNativeCrash() { }
            @Override public void writeDebugMessage(String message) { }
        };
        PlatformInterface platform = new PlatformInterface() {
            // Throwing here makes any attempt to open a tun interface fail at once; the status
            // stream is expected to work without one.
            @Override public int openTun(TunOptions options) { throw new IllegalStateException("no tun"); }
            @Override public void autoDetectInterfaceControl(int fd) { }
            @Override public void sendNotification(Notification notification) { }
            @Override public void cancelNotification(String identifier, int id) { }
        };
        new CommandServer(handler, platform).start();

        CountDownLatch connected = new CountDownLatch(1);
        CountDownLatch status = new CountDownLatch(1);
        // The listener callbacks run on IO threads and only count down latches, so the test thread
        // just blocks in await.
        CoroutineScope scope = CoroutineScopeKt.CoroutineScope(Dispatchers.getIO());
        Connection2 connection = new Connection2(scope, ServiceMode.Status, new AccelerationListener() {
            @Override public void onConnected() { connected.countDown(); }
            @Override public void updateStatus(StatusMessage message) { status.countDown(); }
        });
        connection.connect();
        assertTrue(connected.await(5, TimeUnit.SECONDS));
        assertTrue(status.await(5, TimeUnit.SECONDS));
        // Disconnecting comes after both latches have fired, so the subscription is closed only
        // once a status message has arrived.
        connection.disconnect();
    }
}

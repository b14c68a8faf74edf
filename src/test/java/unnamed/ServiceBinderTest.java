/*
 * Exercises ServiceStatusBroadcaster through VpnServiceBinder.Proxy, which marshals each call, and
 * again through asInterface. A Recorder logs each status and alert it receives; the main looper is
 * idled after each change before it is checked.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.lifecycle.MutableLiveData;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The service binder: status ordinal, callback registration and status broadcasts, local and through parcels. */
@RunWith(RobolectricTestRunner.class)
public class ServiceBinderTest {
    /**
     * Keeps each status ordinal and each alert, as type and message, in arrival order.
     */
    private static final class Recorder extends VpnServiceCallbackStub {
        final List<Integer> statuses = new ArrayList<>();
        final List<String> alerts = new ArrayList<>();

        @Override
        public void onServiceStatusChanged(int status) {
            statuses.add(status);
        }

        @Override
        public void onServiceAlert(int eventType, String message) {
            alerts.add(eventType + ":" + message);
        }
    }

    @Test
    public void statusChangesReachRegisteredCallbacks() throws Exception {
        MutableLiveData<ServiceState> status = new MutableLiveData<>(ServiceState.Stopped);
        ServiceStatusBroadcaster binder = new ServiceStatusBroadcaster(status);
        // A proxy over the binder goes through onTransact and the callback's parcels.
        VpnServiceBinder remote = new VpnServiceBinder.Proxy(binder);
        Recorder recorder = new Recorder();
        remote.registerCallback(recorder);
        shadowOf(Looper.getMainLooper()).idle();
        // Drops whatever registration delivered, so only later changes count.
        recorder.statuses.clear();

        status.setValue(ServiceState.Started);
        shadowOf(Looper.getMainLooper()).idle();
        // Started reads as ordinal 2 through the proxy.
        assertEquals(2, remote.getStatus());
        assertEquals(List.of(2), recorder.statuses);

        // broadcast hands each registered callback to the lambda; a Kotlin function type declares
        // no RemoteException, so it is wrapped, and Unit is returned explicitly.
        binder.broadcast(callback -> {
            try {
                callback.onServiceAlert(ServiceAlert.CreateService.ordinal(), "boom");
            } catch (android.os.RemoteException e) {
                throw new RuntimeException(e);
            }
            return kotlin.Unit.INSTANCE;
        });
        shadowOf(Looper.getMainLooper()).idle();
        // The alert arrives once, with CreateService's ordinal, 4.
        assertEquals(List.of("4:boom"), recorder.alerts);

        remote.unregisterCallback(recorder);
        status.setValue(ServiceState.Stopping);
        shadowOf(Looper.getMainLooper()).idle();
        // After unregistering, the Stopping change reaches no callback.
        assertEquals(List.of(2), recorder.statuses);
        // Read again without the proxy, Stopping reads as 3.
        assertEquals(3, VpnServiceBinder.Stub.asInterface(binder).getStatus());
    }
}

/*
 * Binder stub that exposes a LiveData-held service status to remote clients. getStatus reads the
 * current value as an ordinal, clients add and remove callbacks in a RemoteCallbackList, and each
 * status change observed on the LiveData is pushed to every registered callback through broadcast.
 * close kills the callback list, after which register calls fail.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.RemoteCallbackList;

import androidx.lifecycle.MutableLiveData;

import kotlin.Unit;

public final class ServiceStatusBroadcaster extends VpnServiceBinder.Stub {
   public static final int $stable;
   public final Object broadcastLock;
   public final RemoteCallbackList<VpnServiceCallback> callbacks;
   public final MutableLiveData source;

   static {
      $stable = 0;
   }

   /**
    * Static accessor that hands out the broadcast lock.
    */
   public static final Object access$getBroadcastLock$p(ServiceStatusBroadcaster broadcaster) {
      return broadcaster.broadcastLock;
   }

   /**
    * Runs action for each registered callback on the main thread, one broadcast at a time; a
    * callback that fails (a dead client) is skipped.
    */
   public final void broadcast(kotlin.jvm.functions.Function1<? super VpnServiceCallback, Unit> action) {
      new Handler(Looper.getMainLooper()).post(() -> {
         synchronized (broadcastLock) {
            // beginBroadcast returns the number of callbacks and must be matched by
            // finishBroadcast, done in finally. Without that, the next beginBroadcast throws
            // IllegalStateException. The lock keeps two posted broadcasts from overlapping.
            int count = callbacks.beginBroadcast();
            try {
               for (int i = 0; i < count; i++) {
                  try {
                     action.invoke(callbacks.getBroadcastItem(i));
                  } catch (Exception ignored) {
                  }
               }
            } finally {
               callbacks.finishBroadcast();
            }
         }
      });
   }

   @Override
   public int getStatus() {
      Object status = this.source.getValue();

      // Before any status is set the value is null, and it is reported as Stopped.
      if (status == null) {
         status = ServiceState.Stopped;
      }

      // Clients get the enum ordinal, so both sides depend on ServiceState's declaration order.
      return ((ServiceState)status).ordinal();
   }

   @Override
   public void registerCallback(VpnServiceCallback callback) {
      this.callbacks.register(callback);
   }

   @Override
   public void unregisterCallback(VpnServiceCallback callback) {
      this.callbacks.unregister(callback);
   }

   /**
    * Unregisters every callback and disables the list; later register calls return false.
    */
   public final void close() {
      this.callbacks.kill();
   }

   public ServiceStatusBroadcaster(MutableLiveData source) {
      super();
      this.source = source;
      this.callbacks = new RemoteCallbackList();
      this.broadcastLock = new Object();
      // observeForever needs the main thread, so the constructor must run there. If source already
      // has a value, the observer receives it at once and broadcasts it. Each later value is sent
      // as its ordinal.
      this.source.observeForever(status -> broadcast(callback -> {
         callback.onServiceStatusChanged(((ServiceState) status).ordinal());
         return Unit.INSTANCE;
      }));
   }
}

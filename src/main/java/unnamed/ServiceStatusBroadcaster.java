package unnamed;

import android.os.RemoteCallbackList;

public final class ServiceStatusBroadcaster extends mb1 {
   public static final int $stable;
   public final Mutex2 broadcastLock;
   public final RemoteCallbackList<VpnServiceCallback> callbacks;
   public final MainThreadLiveData source;

   static {
      $stable = 0;
   }

   public static final d32 access$getBroadcastLock$p(ServiceStatusBroadcaster broadcaster) {
      return broadcaster.broadcastLock;
   }

   public final void broadcast(kotlin.jvm.functions.Function1 action) {
      ta0 dispatcher = nf0.a;
      vf2.y(DefaultDispatcherHolder.a, MainDispatcherHolder.a, null, new p53(this, action, null), 2);
   }

   @Override
   public int getStatus() {
      Object status = this.source.e;
      // The sentinel marks a value that was never set.
      if (status == yn1.k) {
         status = null;
      }

      // An unset or null value reports Stopped, so callers always get a valid ordinal.
      if (status == null) {
         status = ServiceState.Stopped;
      }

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
    * After kill, RemoteCallbackList drops all registrations and rejects later register calls.
    */
   public final void close() {
      this.callbacks.kill();
   }

   public ServiceStatusBroadcaster(MainThreadLiveData source) {
      super();
      this.source = source;
      this.callbacks = new RemoteCallbackList();
      this.broadcastLock = new Mutex2();
      // The observer is attached during construction, so source updates reach this object from
      // then on.
      DispatchFunction2 statusListener = new DispatchFunction2(0, this);
      this.source.c(new DelegatingObserver(statusListener));
   }
}

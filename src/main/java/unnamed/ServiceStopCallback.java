/*
 * Completion handler that, when the cause is a d54, stops the wn1 worker with the reason from that
 * exception. In every case it then cancels the future with false and returns Unit.
 */
package unnamed;

public final class ServiceStopCallback implements kotlin.jvm.functions.Function1 {
   public final mn1 future;
   public final wn1 service;

   public ServiceStopCallback(wn1 service, mn1 future) {
      this.service = service;
      this.future = future;
   }

   @Override
   public Object invoke(Object cause) {
      Throwable throwable = (Throwable)cause;
      // A null or any other Throwable skips stop and only cancels the future.
      if (throwable instanceof d54) {
         wn1 worker = this.service;
         int reason = ((d54)throwable).a();
         worker.stop(reason);
      }

      this.future.cancel(false);
      return kotlin.Unit.INSTANCE;
   }
}

/*
 * Completion callback that ignores the failure cause. It passes the shared busy flag, the holder
 * and the continuation to ConnectAwaitContinuationKt.finish, with false as the last argument.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.internal.Ref.BooleanRef;
import kotlin.jvm.internal.Ref.ObjectRef;
import kotlinx.coroutines.CancellableContinuation;

import kotlin.jvm.functions.Function1;

public final class CompletionHandler implements Function1<Throwable, Unit> {
   /**
    * These Ref objects are held by reference, so writes made through them are seen by the code
    * that created this handler.
    */
   public final BooleanRef $busy;
   public final ObjectRef $this_disposeOnCompletion;
   public final CancellableContinuation $cont;

   public CompletionHandler(BooleanRef busy, ObjectRef holder, CancellableContinuation continuation) {
      this.$busy = busy;
      this.$this_disposeOnCompletion = holder;
      this.$cont = continuation;
   }

   @Override
   public final Unit invoke(Throwable cause) {
      CancellableContinuation continuation = this.$cont;
      ConnectAwaitContinuationKt.finish(this.$busy, this.$this_disposeOnCompletion, continuation, false);
      return Unit.INSTANCE;
   }
}

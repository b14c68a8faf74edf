package unnamed;

import kotlin.Unit;
import kotlin.jvm.internal.Ref.BooleanRef;
import kotlin.jvm.internal.Ref.ObjectRef;
import kotlinx.coroutines.CancellableContinuation;

import kotlin.jvm.functions.Function1;

/**
 * Runs on completion and finishes with the busy flag, holder and continuation.
 */
public final class CompletionHandler implements Function1 {
   public final BooleanRef $busy;
   public final ObjectRef $this_disposeOnCompletion;
   public final CancellableContinuation $cont;

   public CompletionHandler(BooleanRef busy, ObjectRef holder, CancellableContinuation continuation) {
      this.$busy = busy;
      this.$this_disposeOnCompletion = holder;
      this.$cont = continuation;
   }

   public final void invoke(Throwable cause) {
      CancellableContinuation continuation = this.$cont;
      // The cause is ignored; finish always receives false.
      ConnectAwaitContinuationKt.finish(this.$busy, this.$this_disposeOnCompletion, continuation, false);
   }

   @Override
   public Object invoke(Object cause) {
      this.invoke((Throwable)cause);
      return Unit.INSTANCE;
   }
}

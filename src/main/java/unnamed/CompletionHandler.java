package unnamed;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

/**
 * Runs on completion and finishes with the busy flag, holder and continuation.
 */
public final class CompletionHandler implements Function1 {
   public final BooleanRef $busy;
   public final ConnectionHolder $this_disposeOnCompletion;
   public final CancellableContinuation2 $cont;

   public CompletionHandler(BooleanRef busy, ConnectionHolder holder, CancellableContinuation2 continuation) {
      this.$busy = busy;
      this.$this_disposeOnCompletion = holder;
      this.$cont = continuation;
   }

   public final void invoke(Throwable cause) {
      CancellableContinuation2 continuation = this.$cont;
      // The cause is ignored; finish always receives false.
      ConnectAwaitContinuation._access$invokeSuspend$lambda$0$finish(this.$busy, this.$this_disposeOnCompletion, continuation, false);
   }

   @Override
   public Object invoke(Object cause) {
      this.invoke((Throwable)cause);
      return Unit.INSTANCE;
   }
}

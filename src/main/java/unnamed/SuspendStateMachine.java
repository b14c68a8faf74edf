/*
 * Continuation for a suspend call: invokeSuspend stores the result, marks label and re-enters
 * ca4.L with this continuation.
 */
package unnamed;

public final class SuspendStateMachine extends c30 {
   Object result;
   int label;
   Object L$0;
   Object L$1;

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      int currentLabel = this.label;
      // OR with Integer.MIN_VALUE sets the sign bit and keeps the label's lower bits intact.
      currentLabel = currentLabel | Integer.MIN_VALUE;
      this.label = currentLabel;
      return ca4.L(this, null, null);
   }

   public SuspendStateMachine(kotlin.coroutines.Continuation completion) {
      super(completion);
   }
}

/*
 * Continuation state for a suspended emit call of FilteringCollector2; resuming stores the result,
 * sets the sign bit of label and re-enters emit with this object.
 */
package unnamed;

public final class EmitContinuation3 extends ResumableContinuation {
   Object L$0;
   Object L$1;
   Object result;
   int label;
   final FilteringCollector2 this$0;

   public EmitContinuation3(FilteringCollector2 collector, CoroutineContinuation completion) {
      super(completion);
      this.this$0 = collector;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      return this.this$0.emit(null, this);
   }
}

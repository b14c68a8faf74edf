/*
 * Stores the suspended state of FilteringCollector.emit between resumptions. Resuming saves the
 * result, raises the label's sign bit and calls emit again with this same continuation.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import kotlin.coroutines.Continuation;

public final class EmitContinuation extends ContinuationImpl {
   Object savedValue;
   int label;
   Object result;
   final FilteringCollector collector;

   public EmitContinuation(FilteringCollector collector, Continuation continuation) {
      super(continuation);
      this.collector = collector;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      return this.collector.emit(null, this);
   }
}

/*
 * Stores the suspended state of AccelerationController2.process between resumptions: four saved
 * slots, a label and the last result. Resuming re-enters process with this same continuation
 * instead of creating a new one.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import kotlin.coroutines.Continuation;

public final class FunctionContinuation extends ContinuationImpl {
   Object savedValue0;
   Object savedValue1;
   Object savedValue2;
   Object savedValue3;
   int label;
   Object result;
   final AccelerationController2 controller;

   public FunctionContinuation(AccelerationController2 controller, Continuation completion) {
      super(completion);
      this.controller = controller;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // The sign bit is raised on top of the existing label value, so the lower bits that record
      // the resume point stay intact.
      this.label |= Integer.MIN_VALUE;
      return this.controller.process(null, this);
   }
}

/*
 * Saved frame for the suspending verifyWafGateTicket call: the L$ fields and label keep locals and
 * the resume point between suspensions, and result holds the value delivered on resume.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import kotlin.coroutines.Continuation;

//noinspection All
public final class ResumableCall extends ContinuationImpl {
   Object L$0;
   Object L$1;
   Object L$2;
   Object L$3;
   Object L$4;
   Object L$5;
   int label;
   Object result;
   final NodeConfigLoader owner;

   public ResumableCall(NodeConfigLoader owner, Continuation completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // Setting the sign bit in label tells the callee that this is a resume of this frame,
      // following the usual Kotlin state-machine convention. The state then comes from this object
      // rather than from the null arguments.
      this.label |= Integer.MIN_VALUE;
      return owner.verifyWafGateTicket(null, null, null, this);
   }
}

/*
 * Flow collector that passes each emitted NodeUiState to the activity's deliverPendingNodeUi and
 * returns Unit without suspending. Equality and hashing use a Kotlin function reference to that
 * method bound to the same activity, so two adapters for one activity compare equal and hash
 * alike.
 */
package unnamed;

import kotlin.Unit;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.FunctionAdapter;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.Function;

import kotlinx.coroutines.flow.FlowCollector;

import kotlin.coroutines.Continuation;

import com.zalsavex.app.ui.node.NodeActivity;

//noinspection All
public final class NodeUiDeliveryAdapter implements FlowCollector, FunctionAdapter {
   public final NodeActivity activity;

   public NodeUiDeliveryAdapter(NodeActivity activity) {
      this.activity = activity;
   }

   public final Object emit(NodeUiState state, Continuation kc) {
      this.activity.deliverPendingNodeUi$app(state);
      return Unit.INSTANCE;
   }

   @Override
   public final boolean equals(Object obj) {
      // Only an object that is both a flow collector and a function adapter can be equal; the
      // comparison is on their function delegates.
      if ((obj instanceof FlowCollector) && (obj instanceof FunctionAdapter)) {
         return Intrinsics.areEqual(this.getFunctionDelegate(), ((FunctionAdapter) obj).getFunctionDelegate());
      }
      return false;
   }

   @Override
   public final Function getFunctionDelegate() {
      // A fresh reference is built on each call; Kotlin reference equality compares the receiver,
      // the owner, the name and the signature, not the instance.
      return new FunctionReferenceImpl(1, this.activity, NodeActivity.class, "deliverPendingNodeUi", "deliverPendingNodeUi$app(Lunnamed/NodeUiState;)V", 0);
   }

   @Override
   public final int hashCode() {
      return this.getFunctionDelegate().hashCode();
   }

   @Override
   public Object emit(Object obj, Continuation kc) {
      // Bridge for the erased interface method; a value that is not a NodeUiState throws
      // ClassCastException.
      return emit((NodeUiState) obj, kc);
   }
}

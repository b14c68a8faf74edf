/*
 * Base for coroutine context elements registered under the key ue0.d, with subclasses supplying
 * dispatch. get and minusKey accept either ue0.d itself or an ElementKey whose base key matches
 * this element's key, then use that key's function to confirm this object is the requested
 * element.
 */
package unnamed;

import kotlin.coroutines.EmptyCoroutineContext;

public abstract class CoroutineDispatcher extends ContextElement implements Outcome {
   public static final ElementKey Key = new ElementKey(ue0.d, new KeyCastLambda(6));

   public CoroutineDispatcher() {
      super(ue0.d);
   }

   @Override
   public final Outcome get(ContextKey key) {
      if (key instanceof ElementKey) {
         ElementKey elementKey = (ElementKey)key;
         ContextKey ownKey = this.getKey();
         // A key from another element family fails this check, so get returns null here.
         if (ownKey != elementKey && elementKey.key != ownKey) {
            return null;
         }

         // The key's function yields this element only when it is of the requested subtype; a null
         // result falls through to return null.
         Outcome element = (Outcome)elementKey.function.invoke(this);
         if (element != null) {
            return element;
         }
      } else if (ue0.d == key) {
         return this;
      }

      return null;
   }

   public void safeDispatch(CoroutineContextElement context, Runnable block) {
      i8.B(this, context, block);
   }

   public boolean isDispatchNeeded(CoroutineContextElement context) {
      // Only UnconfinedDispatcher instances skip dispatch; every other instance reports that
      // dispatch is needed.
      return !(this instanceof UnconfinedDispatcher);
   }

   @Override
   public final CoroutineContextElement minusKey(ContextKey key) {
      if (key instanceof ElementKey) {
         ElementKey elementKey = (ElementKey)key;
         ContextKey ownKey = this.getKey();
         if (ownKey != elementKey && elementKey.key != ownKey) {
            return this;
         }

         if ((Outcome)elementKey.function.invoke(this) == null) {
            return this;
         }
      } else if (ue0.d != key) {
         return this;
      }

      // A matched key removes this single element, which leaves the empty context.
      return EmptyCoroutineContext.INSTANCE;
   }

   public CoroutineDispatcher limitedParallelism(int parallelism) {
      // The count goes through requirePositive before a LimitedDispatcher is built over this
      // dispatcher.
      ClipboardUtil.requirePositive(parallelism);
      return new LimitedDispatcher(this, parallelism);
   }

   @Override
   public String toString() {
      return this.getClass().getSimpleName() + "@" + FlowBuilders.getHexAddress(this);
   }

   public abstract void dispatch(CoroutineContextElement context, Runnable block);
}

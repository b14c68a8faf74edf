/*
 * For each string in a set, builds an x44 from the value and key and launches a y44 action on the
 * held ConnectionHost through ca4.K.
 */
package unnamed;

import java.util.Iterator;
import java.util.Set;

public final class ScopedEventDispatcher {
   public final ConnectionHost coroutineScope;
   public final gc0 cache;

   public ScopedEventDispatcher(ConnectionHost coroutineScope) {
      super();
      this.coroutineScope = coroutineScope;
      this.cache = new gc0(6);
   }

   /**
    * Every element gets its own launch, so an empty set launches nothing.
    */
   public final void launchEach(String key, Set values) {
      Iterator iterator = values.iterator();

      while (iterator.hasNext()) {
         String value = (String)iterator.next();
         x44 entry = new x44(value, key);
         y44 action = new y44(0, this, entry);
         ca4.K(this.coroutineScope, false, true, action);
      }

   }
}

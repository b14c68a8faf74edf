/*
 * Keyed store whose reads check a per-key flow in StateRegistry first and fall back to the
 * registry's plain value map. A write must match a class in SavedStateTypes.allowedTypes. It is
 * then passed to any WriteFunction registered in entries under that key and finally stored in the
 * registry.
 */
package unnamed;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public final class SavedStateHandleStore {
   public final LinkedHashMap entries = new LinkedHashMap<>();
   public final StateRegistry registry;

   public SavedStateHandleStore() {
      this.registry = new StateRegistry(0);
   }

   public final Object get(String key) {
      StateRegistry registry = this.registry;
      LinkedHashMap values = registry.values;
      LinkedHashMap flows = registry.flows;

      try {
         MutableValueFlow flow = (MutableValueFlow)flows.get(key);
         if (flow != null) {
            Object value = ((StateFlowImpl)flow).getValue();
            // A null flow value falls back to the values map rather than being returned.
            if (value != null) {
               return value;
            }
         }

         return values.get(key);
      } catch (ClassCastException e) {
         // a value stored under an unexpected type is dropped from every map
         values.remove(key);
         registry.handles.remove(key);
         flows.remove(key);
         return null;
      }
   }

   public final void put(Object value, String key) {
      if (value != null) {
         ArrayList allowedTypes = SavedStateTypes.allowedTypes;
         // An empty list rejects every non-null value, and after a rejection nothing is stored.
         if (allowedTypes != null && allowedTypes.isEmpty()) {
            TypeErrors.reject(value.getClass(), " into saved state", "Can't put value with type ");
            return;
         }

         int size = allowedTypes.size();
         int index = 0;
         Object type;
         // The value is accepted at the first allowed class it is an instance of; running past the
         // end rejects it, so an Integer fails against a list holding only String.
         do {
            if (index >= size) {
               TypeErrors.reject(value.getClass(), " into saved state", "Can't put value with type ");
               return;
            }

            type = allowedTypes.get(index);
            index++;
         } while (!((Class)type).isInstance(value));
      } else {
         // Null values skip the type check entirely.
         ArrayList allowedTypes = SavedStateTypes.allowedTypes;
      }

      Object entry = this.entries.get(key);
      StateHandle handle;
      // Only an entry that is a WriteFunction gets the new value; an entry of any other type is
      // left alone.
      if (entry instanceof WriteFunction) {
         handle = (WriteFunction)entry;
      } else {
         handle = null;
      }

      if (handle != null) {
         handle.set(value);
      }

      // The registry stores the value even when no handle is registered for the key.
      this.registry.store(value, key);
   }

   public SavedStateHandleStore(SavedStateConfig config) {
      this.registry = new StateRegistry(config);
   }
}

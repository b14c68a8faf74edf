/*
 * Mutable extras store keyed by ExtraKey, backed by the inherited values map.
 */
package unnamed;

import java.util.LinkedHashMap;

public final class ExtraMap extends ExtrasBase {
   public ExtraMap() {
      this(0);
   }

   /**
    * defaultsMask is ignored; the map always starts from ExtraDefaults.DEFAULT.
    */
   public ExtraMap(int defaultsMask) {
      this(ExtraDefaults.DEFAULT);
   }

   public final Object get(ExtraKey key) {
      return this.values.get(key);
   }

   public final void put(ExtraKey key, Object value) {
      this.values.put(key, value);
   }

   public ExtraMap(ExtrasBase initialExtras) {
      super();
      LinkedHashMap values = initialExtras.values;
      // Every entry from initialExtras is added on top of the base's values.
      this.values.putAll(values);
   }
}

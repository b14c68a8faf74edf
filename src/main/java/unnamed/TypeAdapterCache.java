/*
 * Holds a raw HashMap of entries and one shared empty q70 holder.
 */
package unnamed;

import java.util.HashMap;

public class TypeAdapterCache {
   public static final q70 EMPTY_HOLDER = new q70();
   public final HashMap entries = new HashMap();
}

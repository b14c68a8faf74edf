/*
 * Read-only map entry that also holds prev and next links to neighbouring nodes. equals accepts
 * only another MapEntryNode with equal keys and values. hashCode XORs the key and value hashes, as
 * Map.Entry specifies.
 */
package unnamed;

import java.util.Map;
import java.util.Objects;

public final class MapEntryNode implements Map.Entry {
   public final Object key;
   public MapEntryNode next;
   public MapEntryNode prev;
   public final EntryValue value;

   public MapEntryNode(EntryKey key, EntryValue value) {
      this.key = key;
      this.value = value;
   }

   @Override
   public final boolean equals(Object other) {
      boolean result;
      if (other == this) {
         result = true;
      } else {
         label35: {
            if (other instanceof MapEntryNode) {
               MapEntryNode node = (MapEntryNode)other;
               // The key is dereferenced here and in hashCode, so a node needs a non-null key.
               if (this.key.equals(node.key)) {
                  // Keys and values are both compared with equals.
                  result = Objects.equals(this.value, node.value);
                  break label35;
               }
            }

            result = false;
         }
      }

      return result;
   }

   @Override
   public final Object getKey() {
      return this.key;
   }

   @Override
   public final Object getValue() {
      return this.value;
   }

   @Override
   public final int hashCode() {
      int keyHash = this.key.hashCode();
      return this.value.hashCode() ^ keyHash;
   }

   @Override
   public final Object setValue(Object value) {
      // The value field is final, so a different value needs a new node.
      throw new UnsupportedOperationException("An entry modification is not supported");
   }

   @Override
   public final String toString() {
      return this.key + "=" + this.value;
   }
}

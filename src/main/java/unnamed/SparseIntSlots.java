/*
 * Ten int slots with a bit mask recording which slots have been set.
 */
package unnamed;

public final class SparseIntSlots {
   public final int[] values;
   public int mask;

   public final void setValue(int index, int value) {
      // Indexes outside 0 to 9 are ignored without error. Setting index 3 ORs 1 << 3 = 8 into the
      // mask.
      if (index >= 0) {
         int[] slots = this.values;
         if (index < slots.length) {
            this.mask |= 1 << index;
            slots[index] = value;
         }
      }
   }

   public final int getPreferredValue() {
      int flags = this.mask;
      int result;
      // 128 is bit 7, so slot 7 is returned only if it was set. Otherwise the result is 0xFFFF
      // (65535), even though the slot holds 0.
      if ((flags & 128) != 0) {
         result = this.values[7];
      } else {
         result = '\uffff';
      }

      return result;
   }

   public SparseIntSlots() {
      this.values = new int[10];
   }
}

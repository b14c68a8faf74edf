/*
 * Maps floats to ints through sorted stop values paired with int values. interpolate looks up each
 * query by binary search, returns the paired int on an exact hit, clamps below the first or above
 * the last stop, and otherwise passes the two neighbours and the fraction to l11.c. equals and
 * hashCode compare both arrays by content.
 */
package unnamed;

import java.util.Arrays;

public final class CurveLookup {
   public final float[] values;
   public final int[] indices;

   public CurveLookup(float[] values, int[] indices) {
      super();
      this.values = values;
      this.indices = indices;
   }

   /**
    * Copies other.indices.length entries, so this lookup's arrays must be at least that long.
    */
   public final void copyFrom(CurveLookup other) {
      for (int i = 0; i < other.indices.length; i++) {
         float value = other.values[i];
         this.values[i] = value;
         this.indices[i] = other.indices[i];
      }
   }

   public final CurveLookup interpolate(float[] values) {
      int[] result = new int[values.length];

      for (int i = 0; i < values.length; i++) {
         float value = values[i];
         float[] stops = this.values;
         // binarySearch requires the stops sorted ascending. With stops [0, 10] and ints [100,
         // 200], 2.5 yields -2, so position 1 and fraction 0.25 go to l11.c(100, 0.25, 200). -1
         // maps to 100 and 20 maps to 200.
         int position = Arrays.binarySearch(stops, value);
         int index;
         if (position >= 0) {
            index = this.indices[position];
         } else {
            position = -(position + 1);
            if (position == 0) {
               index = this.indices[0];
            } else if (position == stops.length) {
               index = this.indices[this.indices.length - 1];
            } else {
               int previous = position - 1;
               float start = stops[previous];
               float end = stops[position];
               int startIndex = this.indices[previous];
               int endIndex = this.indices[position];
               float fraction = (value - start) / (end - start);
               index = l11.c(startIndex, fraction, endIndex);
            }
         }

         result[i] = index;
      }

      // The returned lookup keeps the caller's query array itself as its stops, so later writes to
      // that array show through.
      return new CurveLookup(values, result);
   }

   @Override
   public boolean equals(Object other) {
      boolean equal = true;
      if (this == other) {
         return true;
      } else {
         boolean result;
         if (other != null && CurveLookup.class == other.getClass()) {
            CurveLookup lookup = (CurveLookup)other;
            if (!Arrays.equals(this.values, lookup.values) || !Arrays.equals(this.indices, lookup.indices)) {
               equal = false;
            }

            result = equal;
         } else {
            result = false;
         }

         return result;
      }
   }

   @Override
   public int hashCode() {
      return Arrays.hashCode(this.values) * 31 + Arrays.hashCode(this.indices);
   }
}

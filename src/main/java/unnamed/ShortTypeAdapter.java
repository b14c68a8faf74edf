/*
 * Converts short values for a stream reader and writer, mapping null in both directions.
 */
package unnamed;

import java.io.IOException;

public class ShortTypeAdapter extends un3 {
   @Override
   public final Object read(lh1 in) {
      if (in.s0() == 9) {
         in.o0();
         return null;
      } else {
         int intValue;
         try {
            intValue = in.k0();
         } catch (NumberFormatException e) {
            throw new oh1(e);
         }
         // Values from -32768 through 65535 pass before the cast; 70000 fails, and the message
         // includes the reader's path.
         if (intValue <= 65535 && intValue >= -32768) {
            return (short)intValue;
         } else {
            throw new oh1("Lossy conversion from " + intValue + " to short; at path " + in.D(true));
         }
      }
   }

   @Override
   public final void write(vh1 out, Object value) throws IOException {
      Number value1 = (Number)value;
      if (value1 == null) {
         out.J();
      } else {
         // Any Number is narrowed; for example, an Integer of 70000 is written as 4464.
         out.l0((long)value1.shortValue());
      }
   }
}

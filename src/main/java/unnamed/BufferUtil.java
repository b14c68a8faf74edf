/*
 * Static byte-range helpers: comparing two arrays over a span, validating an offset and count
 * against a size, and formatting one byte as two hex digits.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public abstract class BufferUtil {
   public static final int DEFAULT_SIZE;

   static {
      new okio.Buffer.UnsafeCursor();
      DEFAULT_SIZE = -1234567890;
   }

   /**
    * Compares byteCount bytes from each offset and does no bounds checks of its own. A byteCount
    * of zero returns true.
    */
   public static final boolean rangeEquals(int offset, int otherOffset, int byteCount, byte[] bytes, byte[] other) {
      bytes.getClass();
      other.getClass();

      for(int index = 0; index < byteCount; ++index) {
         if (bytes[index + offset] != other[index + otherOffset]) {
            return false;
         }
      }

      return true;
   }

   public static final void checkOffsetAndCount(long size, long offset, long byteCount) {
      // ORing offset and byteCount catches either one being negative in one test. Using size -
      // offset avoids overflowing offset + byteCount. With size 10, offset 4 and byteCount 7 this
      // throws, since 6 < 7.
      if ((offset | byteCount) < 0L || offset > size || size - offset < byteCount) {
         throw new ArrayIndexOutOfBoundsException(Intrinsics.buildMessage(size, "size=", " offset=").append(offset).append(" byteCount=").append(byteCount).toString());
      }
   }

   public static final String toHexString(byte value) {
      char[] digits = StatusBarHelper.HEX_DIGITS;
      // The & 15 masks undo sign extension, so a negative byte still indexes 0-15. For example,
      // 0x3C uses digits 3 then 12.
      char[] chars = new char[]{digits[value >> 4 & 15], digits[value & 15]};
      return new String(chars);
   }
}

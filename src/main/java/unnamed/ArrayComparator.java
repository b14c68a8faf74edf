/*
 * Orders objects by a rule fixed at construction: kind 0 compares byte arrays, shorter first and
 * then by the first differing byte, and any other kind compares KeyedItem keys.
 */
package unnamed;

import java.util.Comparator;

public final class ArrayComparator implements Comparator {

    public final int kind;

    public ArrayComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                byte[] bArr = (byte[]) obj;
                byte[] bArr2 = (byte[]) obj2;
                if (bArr.length != bArr2.length) {
                    return bArr.length - bArr2.length;
                }
                for (int i = 0; i < bArr.length; i++) {
                    byte b = bArr[i];
                    byte b2 = bArr2[i];
                    if (b != b2) {
                        // Bytes compare as signed values, so 0x80 (-128) sorts before 0x01; the
                        // difference of two bytes cannot overflow an int.
                        return b - b2;
                    }
                }
                return 0;
            default:
                return ((KeyedItem) obj).key.compareTo(((KeyedItem) obj2).key);
        }
    }
}

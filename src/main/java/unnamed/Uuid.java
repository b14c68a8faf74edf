/*
 * 128-bit identifier stored as two longs. It orders as an unsigned number and is equal to another
 * when both halves match. It prints in the 36-character hyphenated hex form. NIL is the instance
 * with both halves zero.
 */
package unnamed;

import kotlin.text.Charsets;

import java.io.Serializable;

public final class Uuid implements Comparable, Serializable {
    public static final Uuid NIL = new Uuid(0L, 0L);
    private final long mostSignificantBits;
    private final long leastSignificantBits;

    public Uuid(long mostSignificantBits, long leastSignificantBits) {
        this.mostSignificantBits = mostSignificantBits;
        this.leastSignificantBits = leastSignificantBits;
    }

    // Unsigned comparison: most significant bits first, then least significant bits.
    @Override
    public final int compareTo(Object o) {
        Uuid other = (Uuid) o;
        if (this.mostSignificantBits != other.mostSignificantBits) {
            // Flipping the sign bit maps unsigned order onto signed order: 0xFFFFFFFFFFFFFFFF
            // becomes Long.MAX_VALUE and 0 becomes Long.MIN_VALUE, so the all-ones half sorts
            // after zero.
            return Long.compare(this.mostSignificantBits ^ Long.MIN_VALUE, Long.MIN_VALUE ^ other.mostSignificantBits);
        }
        return Long.compare(this.leastSignificantBits ^ Long.MIN_VALUE, Long.MIN_VALUE ^ other.leastSignificantBits);
    }

    public final boolean equals(Object obj) {
        if (this != obj) {
            return (obj instanceof Uuid) && this.mostSignificantBits == ((Uuid) obj).mostSignificantBits && this.leastSignificantBits == ((Uuid) obj).leastSignificantBits;
        }
        return true;
    }

    public final int hashCode() {
        // Equal UUIDs have equal halves, so hashing their XOR keeps hashCode consistent with
        // equals.
        return Long.hashCode(this.mostSignificantBits ^ this.leastSignificantBits);
    }

    // Formats as 8-4-4-4-12 hex digits separated by '-'.
    public final String toString() {
        // 36 bytes hold 32 hex digits plus 4 hyphens; byte 45 is ASCII '-', placed at offsets 8,
        // 13, 18 and 23.
        byte[] bytes = new byte[36];
        HexWriter.writeHex(mostSignificantBits, bytes, 0, 0, 4);
        bytes[8] = 45;
        HexWriter.writeHex(mostSignificantBits, bytes, 9, 4, 6);
        bytes[13] = 45;
        HexWriter.writeHex(mostSignificantBits, bytes, 14, 6, 8);
        bytes[18] = 45;
        HexWriter.writeHex(leastSignificantBits, bytes, 19, 0, 2);
        bytes[23] = 45;
        HexWriter.writeHex(leastSignificantBits, bytes, 24, 2, 8);
        return new String(bytes, Charsets.UTF_8);
    }
}

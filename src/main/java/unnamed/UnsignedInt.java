/*
 * Wraps an int read as an unsigned 32-bit value for ordering and printing, while equality and
 * hashing use the raw bits.
 */
package unnamed;

public final class UnsignedInt implements Comparable {
  public final int value;

  public UnsignedInt(int i2) {
    this.value = i2;
  }

  // Flipping the sign bit makes a signed comparison order the values as unsigned.
  @Override
  public final int compareTo(Object obj) {
    int i2 = ((UnsignedInt) obj).value;
    return ObjectEquality.compare(Integer.MIN_VALUE ^ this.value, Integer.MIN_VALUE ^ i2);
  }

  @Override
  public final boolean equals(Object obj) {
    return (obj instanceof UnsignedInt) && this.value == ((UnsignedInt) obj).value;
  }

  @Override
  public final int hashCode() {
    return Integer.hashCode(this.value);
  }

  @Override
  public final String toString() {
    // Masking into a long prints the unsigned value, e.g. -1 prints 4294967295.
    return String.valueOf(this.value & 4294967295L);
  }
}

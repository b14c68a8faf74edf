/*
 * Open-addressing hash set of floats. The element for slot i lives in values[i], and the slot's
 * state lives in byte i of the metadata longs. A byte below 0x80 marks a full slot and holds seven
 * hash bits, 0x80 marks an empty slot, and 0xFF at byte number capacity is a sentinel. equals,
 * hashCode and toString walk the metadata eight bytes at a time and read only full slots, while
 * findElementIndex probes by hash. capacity is always 0 or a power of two minus one, so masking an
 * index with it wraps the index into range.
 */
package unnamed;

import java.util.Arrays;

public final class FloatSet {
    public final int capacity;
    /**
     * Holds (capacity + 15 & ~7) >> 3 longs, which is one word more than the slots need, so a
     * probe can always read the word after its group. For example, capacity 7 gives 2 words.
     */
    public long[] metadata;
    public float[] values;

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof FloatSet)) {
            return false;
        }
        FloatSet that = (FloatSet) obj;
        if (FloatSet.elementCount(this) != FloatSet.elementCount(that)) {
            return false;
        }
        long[] m = this.metadata;
        int lastIndex = m.length - 2;
        if (lastIndex >= 0) {
            int group = 0;
            while (true) {
                long slot = m[group];
                // -9187201950435737472L equals 0x8080808080808080L. A lane keeps its high bit only
                // when its byte has bit 7 set and bit 0 clear, as the empty 0x80 does. A result
                // equal to the mask therefore means the word holds no element and no sentinel, and
                // the word is skipped.
                if ((~slot << 7 & slot & 0x8080808080808080L) != -9187201950435737472L) {
                    // This is 7 on the last word, whose eighth byte is the sentinel, and 8 on
                    // every other word. For example, capacity 15 gives 8 slots in word 0 and 7 in
                    // word 1.
                    int groupSize = 8 - (~(group - lastIndex) >>> 31);
                    for (int j = 0; j < groupSize; j++) {
                        if ((0xffL & slot) < 128L) {
                            int index = (group << 3) + j;
                            // NaN never compares equal to itself, so a set holding NaN is never
                            // equal to another set.
                            if (FloatSet.findElementIndex(that, this.values[index]) < 0) {
                                return false;
                            }
                        }
                        slot >>= 8;
                    }
                    if (groupSize != 8) {
                        return true;
                    }
                }
                // This is reached when the last word was skipped as empty. The groupSize check
                // above handles the case where the last word was scanned.
                if (group == lastIndex) {
                    return true;
                }
                group++;
            }
        }
        return true;
    }

    @Override
    public final int hashCode() {
        long[] m = this.metadata;
        int lastIndex = m.length - 2;
        if (lastIndex >= 0) {
            int group = 0;
            int result = 0;
            while (true) {
                long slot = m[group];
                if ((~slot << 7 & slot & 0x8080808080808080L) != -9187201950435737472L) {
                    int groupSize = 8 - (~(group - lastIndex) >>> 31);
                    for (int j = 0; j < groupSize; j++) {
                        if ((0xffL & slot) < 128L) {
                            // Summing makes the hash independent of slot layout, which matches
                            // equals.
                            result = Float.hashCode(this.values[(group << 3) + j]) + result;
                        }
                        slot >>= 8;
                    }
                    if (groupSize != 8) {
                        return result;
                    }
                }
                if (group == lastIndex) {
                    return result;
                }
                group++;
            }
        }
        return 0;
    }

    @Override
    public final String toString() {
        StringBuilder strbuilder = new StringBuilder();
        strbuilder.append((CharSequence) "[");
        long[] m = this.metadata;
        int lastIndex = m.length - 2;
        if (lastIndex >= 0) {
            int group = 0;
            int count = 0;
            while (true) {
                long slot = m[group];
                if ((~slot << 7 & slot & 0x8080808080808080L) != -9187201950435737472L) {
                    int groupSize = 8 - (~(group - lastIndex) >>> 31);
                    for (int j = 0; j < groupSize; j++) {
                        if ((0xffL & slot) < 128L) {
                            float element = this.values[(group << 3) + j];
                            if (count == -1) {
                                strbuilder.append((CharSequence) "...");
                                return strbuilder.toString();
                            }
                            if (count != 0) {
                                strbuilder.append((CharSequence) ", ");
                            }
                            strbuilder.append(element);
                            count++;
                        }
                        slot >>= 8;
                    }
                    if (groupSize != 8) {
                        break;
                    }
                }
                if (group == lastIndex) {
                    break;
                }
                group++;
            }
        }
        strbuilder.append((CharSequence) "]");
        String string = strbuilder.toString();
        return string;
    }

    public FloatSet(int initialCapacity) {
        long[] m = EmptyLongArrays.EMPTY;
        this.metadata = m;
        this.values = FloatArrays.EMPTY;
        // Negative capacities are rejected; zero is allowed.
        if (initialCapacity < 0) {
            ThrowHelper2.throwIllegalArgument("Capacity must be a positive value.");
            throw null;
        }
        // Leaves room for the 7/8 load factor, then rounds up to a power of two minus one
        int adjustedCapacity;
        if (initialCapacity == 7) {
            adjustedCapacity = 8;
        } else {
            adjustedCapacity = initialCapacity + (initialCapacity - 1) / 7;
        }
        // Worked examples: the default 6 gives 6 + 5/7 = 6, which rounds up to 7. Input 7 becomes
        // 8 and then 15. Input 20 gives 20 + 19/7 = 22, which rounds up to 31.
        this.capacity = adjustedCapacity > 0
                ? Math.max(7, adjustedCapacity > 0 ? -1 >>> Integer.numberOfLeadingZeros(adjustedCapacity) : 0)
                : 0;
        if (capacity != 0) {
            int size = (capacity + 15 & ~7) >> 3;
            m = new long[size];
            // Every byte starts as 0x80, the empty marker.
            Arrays.fill(m, 0, size, -9187201950435737472L);
        }
        this.metadata = m;
        int sentinelIndex = capacity >> 3;
        long word = m[sentinelIndex];
        long sentinelMask = 255L << ((capacity & 7) << 3);
        // Writes 0xFF into byte number capacity, just past the last slot, so that byte reads as
        // neither full nor empty.
        m[sentinelIndex] = word & ~sentinelMask | sentinelMask;
        this.values = new float[capacity];
    }

    public FloatSet() {
        this(6);
    }

    // Counts the slots whose metadata byte marks an element
    private static int elementCount(FloatSet floatSet) {
        int count = 0;
        for (int i = 0; i < floatSet.capacity; i++) {
            if ((floatSet.metadata[i >> 3] >>> ((i & 7) << 3) & 0xffL) < 128L) {
                count++;
            }
        }
        return count;
    }

    // Probes the set for the element; returns its slot index or -1 when absent
    private static int findElementIndex(FloatSet floatSet, float key) {
        // The low 7 bits of the mixed hash become the tag stored in the metadata. The remaining
        // bits pick the start slot, wrapped by masking with capacity.
        int hash = Float.hashCode(key) * -862048943;
        hash ^= hash << 16;
        int hashLow = hash & 0x7f;
        int capacity = floatSet.capacity;
        int probeIndex = hash >>> 7 & capacity;
        int probeStep = 0;
        while (true) {
            long[] metadata = floatSet.metadata;
            int wordIndex = probeIndex >> 3;
            int shift = (probeIndex & 7) << 3;
            // Reads the eight bytes that start at probeIndex, borrowing from the next word when
            // the start is unaligned. The -(long)shift >> 63 mask is zero when shift is 0, because
            // a Java shift by 64 acts as a shift by 0 and would mix the next word in.
            long group = metadata[wordIndex] >>> shift | -(long) shift >> 63 & metadata[wordIndex + 1] << 64 - shift;
            long matchBits = hashLow * 72340172838076673L ^ group;
            // Multiplying the tag by 0x0101010101010101 repeats it in every byte. The XOR then
            // zeroes the matching lanes, and this expression flags zero lanes. False hits can
            // occur, so each candidate's value is compared below.
            long matches = matchBits - 72340172838076673L & ~matchBits & 0x8080808080808080L;
            while (matches != 0L) {
                int index = (Long.numberOfTrailingZeros(matches) >> 3) + probeIndex & capacity;
                if (floatSet.values[index] == key) {
                    return index;
                }
                matches &= matches - 1L;
            }
            // A lane with bit 7 set and bit 1 clear, as the empty 0x80 has, ends the search as
            // absent. The 0xFF sentinel does not end it.
            if ((group & ~group << 6 & 0x8080808080808080L) != 0L) {
                return -1;
            }
            probeStep += 8;
            // The step grows by 8 each round (8, 16, 24, ...), so the start positions advance
            // triangularly through the table.
            probeIndex = probeIndex + probeStep & capacity;
        }
    }
}

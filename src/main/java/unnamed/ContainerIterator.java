/*
 * One iterator class covers several container kinds, chosen by the kind code: lists, object
 * arrays, byte, int, long and short arrays read through unsigned boxes, and ViewGroup children.
 * hasNext and next switch on kind and read the shared target at the shared cursor index. remove
 * works only for ViewGroup children; it deletes the child last returned and steps the cursor back.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import java.util.Iterator;
import java.util.NoSuchElementException;

public class ContainerIterator implements Iterator, kotlin.jvm.internal.markers.KMappedMarker {
    // 0: sized list, 1: object array, 2-5: byte/int/long/short arrays, other: view group children
    public final int kind;
    /**
     * Cast to the type that kind implies on every call. A target that does not match its kind
     * fails with ClassCastException on first use.
     */
    public final Object target;
    /**
     * Position of the next element to return; starts at 0.
     */
    public int index;

    /**
     * Nothing checks that obj fits kind; callers must pair them correctly.
     */
    public ContainerIterator(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    public ContainerIterator(Object[] array) {
        this.kind = 1;
        // Null check on the array.
        array.getClass();
        this.target = array;
    }

    @Override
    public final boolean hasNext() {
        int i = this.kind;
        Object obj = this.target;
        switch (i) {
            case 0:
                // The size is read on each call, so changes to the list's length are seen
                // mid-iteration.
                return this.index < ((java.util.List) obj).size();
            case 1:
                return this.index < ((Object[]) obj).length;
            case 2:
                return this.index < ((byte[]) obj).length;
            case 3:
                return this.index < ((int[]) obj).length;
            case 4:
                return this.index < ((long[]) obj).length;
            case 5:
                return this.index < ((short[]) obj).length;
            default:
                // The child count is read live, so children added or removed through remove are
                // reflected.
                return this.index < ((ViewGroup) obj).getChildCount();
        }
    }

    @Override
    public final Object next() {
        int i = this.kind;
        Object obj = this.target;
        switch (i) {
            case 0:
                // Lists check bounds up front, so the cursor does not move past the end.
                if (!hasNext()) {
                    throw new NoSuchElementException();
                }
                java.util.List list = (java.util.List) obj;
                int listIndex = this.index;
                this.index = listIndex + 1;
                return list.get(listIndex);
            case 1:
                try {
                    Object[] array = (Object[]) obj;
                    int arrayIndex = this.index;
                    this.index = arrayIndex + 1;
                    return array[arrayIndex];
                } catch (ArrayIndexOutOfBoundsException e) {
                    // The cursor is restored after an overrun. For length 2 at index 2, it goes to
                    // 3 and back to 2, then NoSuchElementException is thrown.
                    this.index--;
                    throw new NoSuchElementException(e.getMessage());
                }
            case 2:
                byte[] bytes = (byte[]) obj;
                int byteIndex = this.index;
                // Primitive kinds check bounds before advancing; the exception message is the
                // offending index.
                if (byteIndex >= bytes.length) {
                    throw new NoSuchElementException(String.valueOf(byteIndex));
                }
                this.index = byteIndex + 1;
                // Each element is passed to the unsigned boxing helper that matches its array
                // type.
                return UnsignedBoxes.boxUByte(bytes[byteIndex]);
            case 3:
                int[] ints = (int[]) obj;
                int intIndex = this.index;
                if (intIndex >= ints.length) {
                    throw new NoSuchElementException(String.valueOf(intIndex));
                }
                this.index = intIndex + 1;
                return UnsignedBoxes.boxUInt(ints[intIndex]);
            case 4:
                long[] longs = (long[]) obj;
                int longIndex = this.index;
                if (longIndex >= longs.length) {
                    throw new NoSuchElementException(String.valueOf(longIndex));
                }
                this.index = longIndex + 1;
                return UnsignedBoxes.boxULong(longs[longIndex]);
            case 5:
                short[] shorts = (short[]) obj;
                int shortIndex = this.index;
                if (shortIndex >= shorts.length) {
                    throw new NoSuchElementException(String.valueOf(shortIndex));
                }
                this.index = shortIndex + 1;
                return UnsignedBoxes.boxUShort(shorts[shortIndex]);
            default:
                int childIndex = this.index;
                // The cursor advances before the lookup. getChildAt gives null for an index out of
                // range, so an overrun throws IndexOutOfBoundsException and leaves the cursor
                // moved.
                this.index = childIndex + 1;
                View childAt = ((ViewGroup) obj).getChildAt(childIndex);
                if (childAt != null) {
                    return childAt;
                }
                throw new IndexOutOfBoundsException();
        }
    }

    @Override
    public final void remove() {
        switch (this.kind) {
            case 0:
                throw new UnsupportedOperationException("Operation is not supported for read-only collection");
            case 1:
                throw new UnsupportedOperationException("Operation is not supported for read-only collection");
            case 2:
                throw new UnsupportedOperationException("Operation is not supported for read-only collection");
            case 3:
                throw new UnsupportedOperationException("Operation is not supported for read-only collection");
            case 4:
                throw new UnsupportedOperationException("Operation is not supported for read-only collection");
            case 5:
                throw new UnsupportedOperationException("Operation is not supported for read-only collection");
            default:
                Object obj = this.target;
                // Must follow a next call. It removes the child at index-1, the one just returned,
                // and moves the cursor back so the child shifted into that slot comes next. For
                // children A,B,C: next gives A (index 1), remove deletes A (index 0), next gives
                // B.
                int i = this.index - 1;
                this.index = i;
                ((ViewGroup) obj).removeViewAt(i);
                return;
        }
    }
}

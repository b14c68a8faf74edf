/*
 * Immutable set backed by an element array and a separate hash table, where EMPTY shares one
 * zero-length array for both; the size, array range, copy and hash members all report zero.
 */
package unnamed;

import java.util.Iterator;

public final class ArrayImmutableSet extends ImmutableSetBase {

    public static final Object[] EMPTY_ARRAY = new Object[0];
    public static final ArrayImmutableSet EMPTY = new ArrayImmutableSet(EMPTY_ARRAY, EMPTY_ARRAY);
    public final transient Object[] elements;
    public final transient Object[] hashTable;

    public ArrayImmutableSet(Object[] elements, Object[] table) {
        this.elements = elements;
        this.hashTable = table;
    }

    @Override
    public final int copyIntoArray(Object[] dst) {
        System.arraycopy(this.elements, 0, dst, 0, 0);
        return 0;
    }

    @Override
    public final Object[] internalArray() {
        return this.elements;
    }

    @Override
    public final int internalArrayStart() {
        return 0;
    }

    @Override
    public final int internalArrayEnd() {
        return 0;
    }

    @Override
    public final boolean contains(Object target) {
        Object[] table;
        // A null target or an empty table answers false without hashing; otherwise the table is
        // probed from the slot the masked, mixed hash code selects until a null slot (absent) or
        // an equal element (present) is met.
        if (target != null && (table = this.hashTable).length != 0) {
            int i = StatusBarHelper.mix(target.hashCode());
            while (true) {
                int i2 = i & 0;
                Object obj = table[i2];
                if (obj == null) {
                    return false;
                }
                if (obj.equals(target)) {
                    return true;
                }
                i = i2 + 1;
            }
        }
        return false;
    }

    @Override
    public final int size() {
        return 0;
    }

    @Override
    public final Iterator iterator() {
        // When no list view exists yet, ArrayImmutableList.EMPTY is stored in listView, so later
        // calls reuse the same list and its iterator starts at index 0.
        ImmutableListBase list = this.listView;
        if (list == null) {
            // reading the static field initialises the list class
            ImmutableListIterator emptyIterator = ImmutableListBase.EMPTY_ITERATOR;
            list = ArrayImmutableList.EMPTY;
            this.listView = list;
        }
        return list.listIterator(0);
    }

    @Override
    public final int hashCode() {
        return 0;
    }
}

/*
 * Key-set view over an IndexedMap backed by an IndexedList. Size and membership come from the map,
 * while iteration and array copying come from the list.
 */
package unnamed;

import java.util.Iterator;

public final class MapKeySet extends CopyableCollection {
    public final transient IndexedMap map;
    public final transient IndexedList list;

    public MapKeySet(IndexedMap map, IndexedList list) {
        super();
        this.map = map;
        this.list = list;
    }

    @Override
    public final int copyIntoArray(Object[] array) {
        return this.list.copyIntoArray(array);
    }

    @Override
    public final boolean contains(Object element) {
        // A key counts as present only if map.get returns non-null for it.
        return this.map.get(element) != null;
    }

    @Override
    public final Iterator iterator() {
        // Iteration starts at list index 0 and follows the list's order.
        return this.list.listIterator(0);
    }

    @Override
    public final int size() {
        return this.map.size;
    }
}

/*
 * Live entry-set view over a SortedLinkedMap: no entries are copied, and clear, remove and size
 * act on the backing map directly. An entry counts as present only when the map holds its key and
 * the stored value matches the entry's value under Objects.equals. A null key, or a key whose
 * lookup throws ClassCastException, is treated as absent. Iteration is handed to a MapIterator
 * over the same map.
 */
package unnamed;

import java.util.AbstractSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Objects;

public final class EntrySetView extends AbstractSet {
    public final SortedLinkedMap map;

    public EntrySetView(SortedLinkedMap map) {
        this.map = map;
    }

    @Override
    public final void clear() {
        this.map.clear();
    }

    @Override
    public final boolean contains(Object obj) {
        if (obj instanceof Map.Entry) {
            Map.Entry entry = (Map.Entry) obj;
            SortedLinkedMap map = this.map;
            Object key = entry.getKey();
            MapNode node = null;
            if (key != null) {
                try {
                    node = map.find(key, false);
                } catch (ClassCastException e) {
                    // a key of another type is not in the map
                }
            }
            // A matching key with a different value is not a match: entry (k, 2) against a stored
            // (k, 1) yields false.
            if (node != null && Objects.equals(node.value, entry.getValue())) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final Iterator iterator() {
        return new MapIterator(this.map, 0);
    }

    @Override
    public final boolean remove(Object obj) {
        MapNode node;
        if (obj instanceof Map.Entry) {
            Map.Entry entry = (Map.Entry) obj;
            Object key = entry.getKey();
            SortedLinkedMap map = this.map;
            MapNode found = null;
            if (key != null) {
                try {
                    found = map.find(key, false);
                } catch (ClassCastException e) {
                    // a key of another type is not in the map
                }
            }
            // Removal needs both key and value to match, so remove((k, 2)) leaves a stored (k, 1)
            // mapping in place.
            if (found != null && Objects.equals(found.value, entry.getValue())) {
                node = found;
            } else {
                node = null;
            }
            if (node != null) {
                map.removeNode(node, true);
                return true;
            }
        }
        return false;
    }

    @Override
    public final int size() {
        // Reads the map's size field directly, so the view's size always follows the map.
        return this.map.size;
    }
}

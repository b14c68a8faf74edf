/*
 * Orders SortableItem objects by sortKey via Comparisons.compare; any other argument type fails
 * the cast.
 */
package unnamed;

import java.util.Comparator;

public final class ItemComparator implements Comparator {
    @Override
    public final int compare(Object obj, Object obj2) {
        return Comparisons.compare(((SortableItem) obj).sortKey, ((SortableItem) obj2).sortKey);
    }
}

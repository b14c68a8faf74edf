/*
 * Keeps the given list by reference in a final field, without copying or checking it.
 */
package unnamed;

import java.util.List;

public final class ItemListHolder {

    public final List items;

    public ItemListHolder(List items) {
        this.items = items;
    }
}

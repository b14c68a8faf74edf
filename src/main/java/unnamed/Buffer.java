/*
 * Pairs an owner with a new, empty, untyped list of items; nothing here adds to the list.
 */
package unnamed;

import java.util.ArrayList;

public final class Buffer {
    public final Owner owner;

    public final ArrayList items;

    public Buffer(Owner owner) {
        this.owner = owner;
        this.items = new ArrayList<>();
    }
}

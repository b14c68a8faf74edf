/*
 * Pairs a BufferOwner with a growable item list that starts empty.
 */
package unnamed;

import java.util.ArrayList;

public final class ItemBuffer {
    public final BufferOwner owner;
    public final ArrayList items = new ArrayList();

    public ItemBuffer(BufferOwner owner) {
        this.owner = owner;
    }

}

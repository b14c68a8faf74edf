/*
 * A read-only window of another list, covering backing indices from offset up to offset plus size.
 */
package unnamed;

import java.util.List;
import java.util.RandomAccess;

public final class SubListView extends AbstractListBase implements RandomAccess {
    public final AbstractListBase backing;
    public final int offset;
    public final int size;

    /**
     * Checks from and to against the backing size; the size is fixed at to minus from.
     */
    public SubListView(AbstractListBase abstractListBase, int i, int i2) {
        super(0);
        this.backing = abstractListBase;
        this.offset = i;
        ObjectEquality.checkRange(i, i2, abstractListBase.getSize());
        this.size = i2 - i;
    }

    @Override
    public final int getSize() {
        return this.size;
    }

    @Override
    public final Object get(int i) {
        int i2 = this.size;
        // Out-of-range indices throw, and valid ones are shifted by the offset.
        if (i >= 0 && i < i2) {
            return this.backing.get(this.offset + i);
        }
        ThrowHelper2.throwIndexOutOfBounds(HashCombiner.outOfBoundsMessage(i, i2, "index: ", ", size: "));
        return null;
    }

    @Override
    public final List subList(int i, int i2) {
        ObjectEquality.checkRange(i, i2, this.size);
        AbstractListBase abstractListBase = this.backing;
        int i3 = this.offset;
        return new SubListView(abstractListBase, i + i3, i3 + i2);
    }
}

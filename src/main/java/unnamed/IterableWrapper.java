/*
 * Sequence whose iterator depends on kind: 0 treats the source as an Iterable, 1 returns the
 * source as an Iterator already, and any other value iterates a String by character.
 */
package unnamed;

import java.util.Iterator;

public final class IterableWrapper implements kotlin.sequences.Sequence {
    public final int kind;
    public final Object source;

    public IterableWrapper(int i, Object obj) {
        this.kind = i;
        this.source = obj;
    }

    @Override
    public final Iterator iterator() {
        int i = this.kind;
        Object obj = this.source;
        switch (i) {
            case 0:
                Iterator it = ((Iterable) obj).iterator();
                return it;
            case 1:
                // The same Iterator is returned on each call, so a second pass continues where the
                // first stopped.
                return (Iterator) obj;
            default:
                return kotlin.text.StringsKt.iterator((String) obj);
        }
    }
}

/*
 * Adapts any Iterable to the imported StringIterator interface using one iterator taken at
 * construction. next casts each element to String, so elements of other types fail there. len
 * reports 0.
 */
package unnamed;

import io.nekohasekai.libbox.StringIterator;

import java.util.Iterator;

public final class IteratorWrapper implements StringIterator {
    public final Iterator iterator;

    public IteratorWrapper(Iterable iterable) {
        iterator = iterable.iterator();
    }

    public final Iterator<String> getIterator() {
        return iterator;
    }

    @Override
    public boolean hasNext() {
        return iterator.hasNext();
    }

    @Override
    public int len() {
        return 0;
    }

    @Override
    public String next() {
        return (String) iterator.next();
    }
}

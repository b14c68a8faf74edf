/*
 * Adapts a Java Iterator of strings to libbox's StringIterator, forwarding hasNext and next and
 * casting each element to String. len always reports 0, whatever the iterator holds.
 */
package unnamed;

import io.nekohasekai.libbox.StringIterator;

import java.util.Iterator;

public final class IteratorStringIterator implements StringIterator {
    public final Iterator iterator;

    public IteratorStringIterator(Iterator<String> it) {
        this.iterator = it;
    }

    @Override
    public boolean hasNext() {
        return this.iterator.hasNext();
    }

    @Override
    public int len() {
        return 0;
    }

    @Override // io.nekohasekai.libbox.StringIterator
    public String next() {
        return (String) this.iterator.next();
    }
}

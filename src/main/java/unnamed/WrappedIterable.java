/*
 * Lazily filters a Kotlin Sequence. Each iterator walks the source and yields only the elements
 * for which sink returns the value of flag. Each call to iterator starts a fresh pass over the
 * source. The iterator looks one element ahead and keeps it between hasNext and next, so sink runs
 * once for each source element that is reached.
 */
package unnamed;

import java.util.Iterator;
import java.util.NoSuchElementException;

public final class WrappedIterable implements kotlin.sequences.Sequence {
  public final boolean flag;
  public final kotlin.jvm.functions.Function1 sink;

  public final kotlin.sequences.Sequence source;


  public WrappedIterable(kotlin.sequences.Sequence iterable, boolean flag, kotlin.jvm.functions.Function1 sink) {
    this.source = iterable;
    this.flag = flag;
    this.sink = sink;
  }

  @Override
  public final Iterator iterator() {
    return new WrappedIterator(this);
  }
}

/**
 * Iterator of a WrappedIterable: walks the source sequence and yields the elements for which the
 * sink predicate answers the iterable's flag (true keeps matches, false drops them).
 */
final class WrappedIterator implements Iterator {
    public final WrappedIterable sequence;
    public final Iterator iterator;
    // -1: not computed yet, 0: done, 1: nextItem holds the next element.
    public int nextState = -1;
    public Object nextItem;

    public WrappedIterator(WrappedIterable sequence) {
        this.sequence = sequence;
        this.iterator = sequence.source.iterator();
    }

    private void calcNext() {
        while (iterator.hasNext()) {
            Object item = iterator.next();
            // The result is unboxed, so sink must return a non-null Boolean. With flag false and
            // an evenness test, the source 1, 2, 3 yields 1 and 3.
            if (((Boolean) sequence.sink.invoke(item)).booleanValue() == sequence.flag) {
                nextItem = item;
                nextState = 1;
                return;
            }
        }
        // Stays 0 from then on, because calcNext runs only from state -1; later hasNext calls do
        // not touch the source again.
        nextState = 0;
    }

    @Override
    public boolean hasNext() {
        if (nextState == -1) {
            calcNext();
        }
        return nextState == 1;
    }

    @Override
    public Object next() {
        if (nextState == -1) {
            calcNext();
        }
        if (nextState == 0) {
            throw new NoSuchElementException();
        }
        Object result = nextItem;
        // Setting the state back to -1 makes the next call look ahead again, and clearing nextItem
        // drops the reference to the returned element.
        nextItem = null;
        nextState = -1;
        return result;
    }

    @Override
    public void remove() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }
}

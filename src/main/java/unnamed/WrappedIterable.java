package unnamed;

import java.util.Iterator;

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
    // Each call creates a new WrappedIterator bound to this instance.
    return new WrappedIterator(this);
  }
}

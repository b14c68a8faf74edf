// Stand-in for io.nekohasekai.libbox.StringIterator (sing-box core, not served); the app implements it
// (unnamed/IteratorStringIterator.java, IteratorWrapper.java).
package io.nekohasekai.libbox;

public interface StringIterator {
    boolean hasNext();

    int len();

    String next();
}

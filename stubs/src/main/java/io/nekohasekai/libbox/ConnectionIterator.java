// Stand-in for io.nekohasekai.libbox.ConnectionIterator (sing-box core, not served).
package io.nekohasekai.libbox;

import java.util.Iterator;
import java.util.List;

public final class ConnectionIterator {
    private final Iterator<Connection> it;

    ConnectionIterator(List<Connection> list) { it = list.iterator(); }
    public boolean hasNext() { return it.hasNext(); }
    /**
     * Past the end this throws NoSuchElementException, while libbox's Next returns null.
     */
    public Connection next() { return it.next(); }
}

// Stand-in for io.nekohasekai.libbox.RoutePrefixIterator (sing-box core, not served).
package io.nekohasekai.libbox;

import java.util.Iterator;
import java.util.List;

public final class RoutePrefixIterator {
    private final Iterator<RoutePrefix> it;

    RoutePrefixIterator(List<RoutePrefix> list) { it = list.iterator(); }
    public boolean hasNext() { return it.hasNext(); }
    /**
     * Past the end this throws NoSuchElementException, while libbox's Next returns null.
     */
    public RoutePrefix next() { return it.next(); }
}

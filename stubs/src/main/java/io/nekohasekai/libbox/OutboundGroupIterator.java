// Stand-in for io.nekohasekai.libbox.OutboundGroupIterator (sing-box core, not served).
package io.nekohasekai.libbox;

import java.util.Iterator;
import java.util.List;

public final class OutboundGroupIterator {
    private final Iterator<OutboundGroup> it;

    OutboundGroupIterator(List<OutboundGroup> list) { it = list.iterator(); }
    public boolean hasNext() { return it.hasNext(); }
    /**
     * Past the end this throws NoSuchElementException, while libbox's Next returns null.
     */
    public OutboundGroup next() { return it.next(); }
}

// Stand-in for io.nekohasekai.libbox.OutboundGroupItemIterator (sing-box core, not served).
package io.nekohasekai.libbox;

import java.util.Iterator;
import java.util.List;

public final class OutboundGroupItemIterator {
    private final Iterator<OutboundGroupItem> it;

    OutboundGroupItemIterator(List<OutboundGroupItem> list) { it = list.iterator(); }
    public boolean hasNext() { return it.hasNext(); }
    /**
     * Past the end this throws NoSuchElementException, while libbox's Next returns null.
     */
    public OutboundGroupItem next() { return it.next(); }
}

// Stand-in for io.nekohasekai.libbox.LogIterator (sing-box core, not served).
package io.nekohasekai.libbox;

import java.util.Iterator;
import java.util.List;

public final class LogIterator {
    private final Iterator<LogEntry> it;

    LogIterator(List<LogEntry> list) { it = list.iterator(); }
    public boolean hasNext() { return it.hasNext(); }
    /**
     * Past the end this throws NoSuchElementException, while libbox's Next returns null.
     */
    public LogEntry next() { return it.next(); }
}

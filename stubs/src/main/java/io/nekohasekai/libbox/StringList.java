// Part of the libbox stand-in (sing-box core, not served): a StringIterator over a list, and draining one.
package io.nekohasekai.libbox;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

final class StringList implements StringIterator {
    private final List<String> list;
    private final Iterator<String> it;

    StringList(List<String> list) { this.list = list; it = list.iterator(); }
    public boolean hasNext() { return it.hasNext(); }
    public int len() { return list.size(); }
    public String next() { return it.next(); }

    static List<String> drain(StringIterator s) {
        List<String> out = new ArrayList<>();
        while (s != null && s.hasNext()) out.add(s.next());
        return out;
    }
}

// Stand-in for io.nekohasekai.libbox.OutboundGroup (sing-box core, not served): a selector or urltest outbound
// of the running config; getItems gives a fresh iterator each call.
package io.nekohasekai.libbox;

import java.util.List;

public final class OutboundGroup {
    private final String tag, type, selected;
    private final List<OutboundGroupItem> items;

    OutboundGroup(String tag, String type, String selected, List<OutboundGroupItem> items) {
        this.tag = tag;
        this.type = type;
        this.selected = selected;
        this.items = items;
    }

    public String getTag() { return tag; }
    public String getType() { return type; }
    public String getSelected() { return selected; }
    public OutboundGroupItemIterator getItems() { return new OutboundGroupItemIterator(items); }
}

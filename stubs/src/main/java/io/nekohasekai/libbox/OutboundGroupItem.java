// Stand-in for io.nekohasekai.libbox.OutboundGroupItem (sing-box core, not served): urlTestDelay in ms, 0 when
// untested or unreachable.
package io.nekohasekai.libbox;

public final class OutboundGroupItem {
    private final String tag, type;
    private final int urlTestDelay;

    OutboundGroupItem(String tag, String type, int urlTestDelay) { this.tag = tag; this.type = type; this.urlTestDelay = urlTestDelay; }
    public String getTag() { return tag; }
    public String getType() { return type; }
    public int getUrlTestDelay() { return urlTestDelay; }
}

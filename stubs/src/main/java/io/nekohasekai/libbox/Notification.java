// Stand-in for io.nekohasekai.libbox.Notification (sing-box core, not served); the stand-in core sends none.
package io.nekohasekai.libbox;

public final class Notification {
    String identifier, typeName, title, subtitle, body, openURL;
    int typeID;

    public String getIdentifier() { return identifier; }
    public String getTypeName() { return typeName; }
    public int getTypeID() { return typeID; }
    public String getTitle() { return title; }
    public String getSubtitle() { return subtitle; }
    public String getBody() { return body; }
    public String getOpenURL() { return openURL; }
}

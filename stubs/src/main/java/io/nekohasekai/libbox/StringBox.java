// Stand-in for io.nekohasekai.libbox.StringBox (sing-box core, not served).
package io.nekohasekai.libbox;

public final class StringBox {
    private final String value;

    StringBox(String value) { this.value = value; }
    public String getValue() { return value; }
}

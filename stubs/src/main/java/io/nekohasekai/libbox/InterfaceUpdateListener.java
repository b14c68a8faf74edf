// Stand-in for io.nekohasekai.libbox.InterfaceUpdateListener (sing-box core, not served); the stand-in core
// hands out none (it moves no traffic).
package io.nekohasekai.libbox;

public interface InterfaceUpdateListener {
    void updateDefaultInterface(String interfaceName, int interfaceIndex, boolean isExpensive, boolean isConstrained);
}

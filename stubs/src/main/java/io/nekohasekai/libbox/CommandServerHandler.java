// Stand-in for io.nekohasekai.libbox.CommandServerHandler (sing-box core, not served): the members
// background/VpnServiceController.kt overrides.
package io.nekohasekai.libbox;

public interface CommandServerHandler {
    int connectSSHAgent() throws Exception;

    SystemProxyStatus getSystemProxyStatus() throws Exception;

    void serviceReload() throws Exception;

    void serviceStop() throws Exception;

    void setSystemProxyEnabled(boolean enabled) throws Exception;

    void triggerNativeCrash() throws Exception;

    void writeDebugMessage(String message);
}

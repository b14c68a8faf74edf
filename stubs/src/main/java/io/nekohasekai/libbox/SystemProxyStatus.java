// Stand-in for io.nekohasekai.libbox.SystemProxyStatus (sing-box core, not served).
package io.nekohasekai.libbox;

public final class SystemProxyStatus {
    private boolean available, enabled;

    public boolean getAvailable() { return available; }
    public void setAvailable(boolean v) { available = v; }
    public boolean getEnabled() { return enabled; }
    public void setEnabled(boolean v) { enabled = v; }
}

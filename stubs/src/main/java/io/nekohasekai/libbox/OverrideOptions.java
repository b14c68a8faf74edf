// Stand-in for io.nekohasekai.libbox.OverrideOptions (sing-box core, not served): per-start overrides of the
// config's tun inbound (include/exclude packages replace the config's lists when set).
package io.nekohasekai.libbox;

import java.util.List;

public final class OverrideOptions {
    boolean autoRedirect;
    List<String> includePackage, excludePackage;

    public void setAutoRedirect(boolean v) { autoRedirect = v; }
    public void setIncludePackage(StringIterator v) { includePackage = StringList.drain(v); }
    public void setExcludePackage(StringIterator v) { excludePackage = StringList.drain(v); }
}

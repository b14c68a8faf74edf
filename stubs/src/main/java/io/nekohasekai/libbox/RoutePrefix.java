// Stand-in for io.nekohasekai.libbox.RoutePrefix (sing-box core, not served): "address/prefix".
package io.nekohasekai.libbox;

public final class RoutePrefix {
    private final String address;
    private final int prefix;

    RoutePrefix(String cidr) {
        int slash = cidr.indexOf('/');
        address = (slash < 0 ? cidr : cidr.substring(0, slash)).trim();
        prefix = slash < 0 ? (address.contains(":") ? 128 : 32) : Integer.parseInt(cidr.substring(slash + 1).trim());
    }

    public String address() { return address; }
    public int prefix() { return prefix; }
}

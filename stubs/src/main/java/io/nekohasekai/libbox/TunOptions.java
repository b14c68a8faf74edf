// Stand-in for io.nekohasekai.libbox.TunOptions (sing-box core, not served): derived from the config's tun
// inbound (address / route_address / route_exclude_address and their inet4_/inet6_ forms, mtu, auto_route,
// include_package / exclude_package, platform.http_proxy) and the OverrideOptions of the start.
package io.nekohasekai.libbox;

import java.net.InetAddress;
import java.util.ArrayList;
import java.util.List;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * A final class here, while in libbox TunOptions is an interface that the core implements.
 */
public final class TunOptions {
    private final JSONObject tun, proxy;
    private final List<RoutePrefix> address = new ArrayList<>(), route = new ArrayList<>(), exclude = new ArrayList<>();
    private final List<String> include, excludePkg;

    TunOptions(JSONObject tun, OverrideOptions o) {
        this.tun = tun;
        JSONObject platform = tun.optJSONObject("platform");
        proxy = platform == null ? null : platform.optJSONObject("http_proxy");
        for (String s : strings(tun, "address", "inet4_address", "inet6_address")) address.add(new RoutePrefix(s));
        for (String s : strings(tun, "route_address", "inet4_route_address", "inet6_route_address")) route.add(new RoutePrefix(s));
        for (String s : strings(tun, "route_exclude_address", "inet4_route_exclude_address", "inet6_route_exclude_address"))
            exclude.add(new RoutePrefix(s));
        include = o != null && o.includePackage != null ? o.includePackage : strings(tun, "include_package");
        excludePkg = o != null && o.excludePackage != null ? o.excludePackage : strings(tun, "exclude_package");
    }

    /** The values under the keys, each a JSON array of strings or a single string. */
    static List<String> strings(JSONObject o, String... keys) {
        List<String> out = new ArrayList<>();
        for (String k : keys) {
            JSONArray a = o.optJSONArray(k);
            if (a != null) for (int i = 0; i < a.length(); i++) out.add(a.optString(i));
            else if (o.has(k)) out.add(o.optString(k));
        }
        return out;
    }

    private static List<RoutePrefix> family(List<RoutePrefix> list, boolean v6) {
        List<RoutePrefix> out = new ArrayList<>();
        for (RoutePrefix p : list) if (p.address().contains(":") == v6) out.add(p);
        return out;
    }

    public int getMtu() { return tun.optInt("mtu", 9000); }
    public boolean getAutoRoute() { return tun.optBoolean("auto_route"); }
    public RoutePrefixIterator getInet4Address() { return new RoutePrefixIterator(family(address, false)); }
    public RoutePrefixIterator getInet6Address() { return new RoutePrefixIterator(family(address, true)); }
    public RoutePrefixIterator getInet4RouteAddress() { return new RoutePrefixIterator(family(route, false)); }
    public RoutePrefixIterator getInet6RouteAddress() { return new RoutePrefixIterator(family(route, true)); }
    public RoutePrefixIterator getInet4RouteExcludeAddress() { return new RoutePrefixIterator(family(exclude, false)); }
    public RoutePrefixIterator getInet6RouteExcludeAddress() { return new RoutePrefixIterator(family(exclude, true)); }
    /** The ranges (used below API 33) are the route addresses as given, without subtracting exclusions. */
    public RoutePrefixIterator getInet4RouteRange() { return getInet4RouteAddress(); }
    public RoutePrefixIterator getInet6RouteRange() { return getInet6RouteAddress(); }
    public StringIterator getIncludePackage() { return new StringList(include); }
    public StringIterator getExcludePackage() { return new StringList(excludePkg); }

    /** The address after the tun's first address (172.19.0.1/30 gives 172.19.0.2), IPv4 first. */
    public StringIterator getDnsServerAddress() {
        List<String> out = new ArrayList<>();
        List<RoutePrefix> first = family(address, false);
        if (first.isEmpty()) first = family(address, true);
        if (!first.isEmpty()) {
            try {
                byte[] b = InetAddress.getByName(first.get(0).address()).getAddress();
                for (int i = b.length - 1; i >= 0 && ++b[i] == 0; i--) { }
                out.add(InetAddress.getByAddress(b).getHostAddress());
            } catch (Exception ignored) {
            }
        }
        return new StringList(out);
    }

    public boolean isHTTPProxyEnabled() { return proxy != null && proxy.optBoolean("enabled"); }
    public String getHttpProxyServer() { return proxy == null ? "" : proxy.optString("server"); }
    public int getHttpProxyServerPort() { return proxy == null ? 0 : proxy.optInt("server_port"); }
    public StringIterator getHttpProxyBypassDomain() {
        return new StringList(proxy == null ? new ArrayList<>() : strings(proxy, "bypass_domain"));
    }
}

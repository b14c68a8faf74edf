package unnamed;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.LinkAddress;
import android.net.LinkProperties;
import android.net.Network;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;

import com.zalsavex.app.app.App;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.net.Inet4Address;
import java.net.Inet6Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Enumeration;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

import androidx.core.content.ContextCompat;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.SetsKt;
import kotlin.io.FilesKt;
import kotlin.io.TextStreamsKt;
import kotlin.random.Random;
import kotlin.text.Charsets;
import kotlin.text.Regex;
import kotlin.text.StringsKt;

public abstract class DeviceInfo {
    public static final Object lock = new Object();
    public static volatile String fallbackDeviceId;

    /**
     * Percent of total memory in use, from 0 to 100. For example, 8000 MB total with 2000 MB
     * available gives 75.0. A zero total gives NaN.
     */
    public static final float getMemoryUsage() {
        Object systemService = App.Companion.getApplication().getSystemService("activity");
        ActivityManager activityManager = (ActivityManager) systemService;
        ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
        activityManager.getMemoryInfo(mi);
        long v = mi.totalMem;
        long usedMem = v - mi.availMem;
        return (float) (((double) usedMem / (double) v) * 100.0);
    }

    /**
     * Held under the lock so that concurrent first calls share one generated UUID. Sources are
     * tried in order: ANDROID_ID, then the stored fallback, then the in-memory fallback, then a
     * new UUID that is persisted and cached.
     */
    public static final String getDeviceId() {
        synchronized (lock) {
            String androidId = getAndroidId();
            // An empty ID, which is also what a lookup failure returns, falls through to the
            // fallback chain.
            if (androidId.length() <= 0) {
                AppPrefs prefs = AppPrefs.INSTANCE;
                String stored = prefs.getFallbackDeviceId();
                if (!StringsKt.isBlank(stored)) {
                    return stored;
                }

                String fallback = fallbackDeviceId;
                if (fallback != null && !StringsKt.isBlank(fallback)) {
                    return fallback;
                }

                String generated = UUID.randomUUID().toString();
                prefs.saveFallbackDeviceId(generated);
                fallbackDeviceId = generated;
                return generated;
            }
            return androidId;
        }
    }

    /**
     * Never returns null. A missing value or any exception gives "".
     */
    public static final String getAndroidId() {
        try {
            Context context = App.Companion.getApplication();
            String raw = Settings.Secure.getString(context.getContentResolver(), "android_id");
            String v = raw != null ? StringsKt.trim(raw).toString() : null;
            return v == null ? "" : v;
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Tries each source in turn and returns the first one that passes isValidMac. Returns "" when
     * none does. Failures inside a step move on to the next step, and anything thrown outside
     * those guards is rethrown unchanged.
     */
    public static final String getDeviceMacAddress() {
        try {
            String mac;

            try {
                String raw = Settings.Secure.getString(App.Companion.getApplication().getContentResolver(),
                        "bluetooth_address");
                String clean = raw != null ? StringsKt.trim(raw).toString() : null;
                String normalized = clean != null ? normalizeMac(clean) : null;

                mac = normalized;
            } catch (Throwable ignored) {
                mac = null;
            }

            if (mac != null && !StringsKt.isBlank(mac)) {
                String valid = isValidMac(mac) ? mac : null;
                if (valid != null) {
                    return valid;
                }
            }

            mac = null;
            if (Build.VERSION.SDK_INT >= 30) {
                App.Companion app = App.Companion;
                Context context = app.getApplication();
                boolean hasLoc =
                        ContextCompat.checkSelfPermission(context, "android.permission.ACCESS_FINE_LOCATION") ==
                                PackageManager.PERMISSION_GRANTED
                                || ContextCompat.checkSelfPermission(context,
                                "android.permission.ACCESS_COARSE_LOCATION") ==
                                PackageManager.PERMISSION_GRANTED;

                if (hasLoc) {
                    try {
                        // Hidden API, reached through reflection
                        Method m = WifiManager.class.getMethod("getFactoryMacAddresses");
                        Object result = m.invoke(app.getWifiManager());
                        String[] arr = (String[]) result;

                        String found = null;
                        for (String item : arr) {
                            String v = normalizeMac(item);
                            if (v != null && isValidMac(v)) {
                                // The raw entry is kept here and normalized again below.
                                found = item;
                                break;
                            }
                        }
                        mac = found != null ? normalizeMac(found) : null;
                    } catch (Throwable ignored) {
                        mac = null;
                    }
                }
            }

            if (mac != null && !StringsKt.isBlank(mac)) {
                String valid = isValidMac(mac) ? mac : null;
                if (valid != null) {
                    return valid;
                }
            }

            mac = null;
            try {
                WifiInfo wifiInfo = App.Companion.getWifiManager().getConnectionInfo();

                String fromWifi = null;
                if (wifiInfo != null) {
                    String addr = wifiInfo.getMacAddress();
                    if (addr != null) {
                        String clean = StringsKt.trim(addr).toString();
                        fromWifi = normalizeMac(clean);
                    }
                }
                mac = fromWifi;
            } catch (Throwable ignored) {
                mac = null;
            }

            if (mac != null && !StringsKt.isBlank(mac)) {
                String valid = isValidMac(mac) ? mac : null;
                if (valid != null) {
                    return valid;
                }
            }

            // Takes the hardware address of the active interface. formatMacBytes turns null or
            // all-zero bytes into "", which fails validation.
            NetworkInterface active = getActiveNetworkInterface();
            mac = null;

            if (active != null) {
                byte[] bytes = active.getHardwareAddress();
                String formatted = bytes != null ? formatMacBytes(bytes) : null;

                mac = formatted;
            }

            if (mac != null) {
                String valid = isValidMac(mac) ? mac : null;
                if (valid != null) {
                    return valid;
                }
            }

            // Interfaces come in priority order, so the first valid address found on a Wi-Fi
            // interface wins over mobile data or Ethernet.
            for (NetworkInterface iface : getActiveInterfaces()) {
                byte[] bytes = iface.getHardwareAddress();
                mac = null;

                String formatted = formatMacBytes(bytes);

                String valid = isValidMac(formatted) ? formatted : null;
                mac = valid;

                if (mac != null) {
                    return mac;
                }
            }

            // The fixed names are tried first. The linked set keeps insertion order and drops
            // names that repeat among the live interfaces.
            LinkedHashSet<String> candidates =
                    SetsKt.linkedSetOf("wlan0", "wlan1", "eth0");

            for (NetworkInterface iface : getActiveInterfaces()) {
                candidates.add(iface.getName());
            }

            NetworkInterface activeIface = getActiveNetworkInterface();
            if (activeIface != null) {
                String name = activeIface.getName();
                if (name != null) {
                    candidates.add(name);
                }
            }

            for (String iface : candidates) {
                if (isVirtualInterface(iface)) continue;

                try {
                    File file = new File("/sys/class/net/" + iface + "/address");
                    String content = FilesKt.readText(file, Charsets.UTF_8);
                    // Reads the sysfs file directly. If that fails or gives nothing valid, the
                    // same file is read through a cat subprocess.
                    mac = StringsKt.trim(content).toString().toUpperCase(Locale.ROOT);
                } catch (Throwable ignored) {
                    mac = null;
                }

                if (mac != null && !StringsKt.isBlank(mac)) {
                    String valid = isValidMac(mac) ? mac : null;
                    if (valid != null) {
                        return valid;
                    }
                }

                Process p = null;
                try {
                    p = new ProcessBuilder("cat", "/sys/class/net/" + iface + "/address")
                            .redirectErrorStream(true)
                            .start();

                    BufferedReader reader = new BufferedReader(
                            new InputStreamReader(p.getInputStream(), Charsets.UTF_8), 8192);

                    // Output is read fully before waitFor so that a full pipe cannot block the
                    // process. exitValue only works once the process has ended.
                    String content = TextStreamsKt.readText(reader);
                    String cleaned = StringsKt.trim(content).toString();

                    p.waitFor();

                    // Error output is merged into content, so any nonzero exit discards what was
                    // read.
                    String normalized = (p.exitValue() == 0) ? normalizeMac(cleaned) : null;
                    mac = normalized;
                    reader.close();
                } catch (Throwable ignored) {
                    mac = null;
                } finally {
                    if (p != null) {
                        p.destroy();
                    }
                }

                if (mac != null && !StringsKt.isBlank(mac)) {
                    String valid = isValidMac(mac) ? mac : null;
                    if (valid != null) {
                        return valid;
                    }
                }
            }

            // getDeviceIPv6 returns a link-local address only when no other IPv6 address exists.
            // Otherwise this finds nothing, and the per-interface scan below is tried next.
            mac = macFromLinkLocalIpv6(getDeviceIPv6());
            if (mac != null) {
                String valid = isValidMac(mac) ? mac : null;
                if (valid != null) {
                    return valid;
                }
            }

            for (NetworkInterface iface : getActiveInterfaces()) {
                Enumeration<InetAddress> addrs = iface.getInetAddresses();
                for (InetAddress addr : Collections.list(addrs)) {
                    if (addr instanceof Inet6Address && addr.isLinkLocalAddress()) {
                        mac = macFromLinkLocalIpv6(addr.getHostAddress());
                        if (mac != null) {
                            String valid = isValidMac(mac) ? mac : null;
                            if (valid != null) {
                                return valid;
                            }
                        }
                    }
                }
            }

            return "";
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Prefers the interface of the active network unless it is virtual, such as a tunnel.
     * Otherwise returns the highest-priority active interface, or null if there is none.
     */
    public static final NetworkInterface getActiveNetworkInterface() {
        ConnectivityManager cm = App.Companion.getConnectivity();

        Network network = cm.getActiveNetwork();
        if (network != null) {
            LinkProperties lp = cm.getLinkProperties(network);

            String ifName = lp != null ? lp.getInterfaceName() : null;
            if (ifName != null && !StringsKt.isBlank(ifName) && !isVirtualInterface(ifName)) {
                Object r;
                try {
                    r = NetworkInterface.getByName(ifName);
                } catch (Throwable ignored) {
                    r = null;
                }

                NetworkInterface candidate = (NetworkInterface) r;
                if (candidate != null) {
                    return candidate;
                }
            }
        }

        return (NetworkInterface) CollectionsKt.firstOrNull(getActiveInterfaces());
    }

    /**
     * Returns the first address of the requested family, skipping loopback. For IPv6, global
     * addresses are preferred, and link-local ones are used only if nothing else exists. The
     * active network is checked first, then interfaces in priority order. Returns "" when nothing
     * matches.
     */
    public static final String getDeviceIP(boolean ipv4) {
        ConnectivityManager cm = App.Companion.getConnectivity();

        Network network = cm.getActiveNetwork();
        if (network != null) {
            LinkProperties lp = cm.getLinkProperties(network);

            String best = null;

            if (lp != null) {
                Iterable<LinkAddress> addrs = lp.getLinkAddresses();
                if (addrs != null) {
                    for (LinkAddress link : addrs) {
                        InetAddress addr = link.getAddress();

                        String formatted =
                                formatHostAddress(addr, ipv4, true);

                        if (formatted != null) {
                            best = formatted;
                            break;
                        }
                    }
                }
            }

            if (best == null && !ipv4 && lp != null) {
                Iterable<LinkAddress> addrs = lp.getLinkAddresses();
                if (addrs != null) {
                    for (LinkAddress link : addrs) {
                        InetAddress addr = link.getAddress();

                        String formatted =
                                formatHostAddress(addr, false, false);

                        if (formatted != null) {
                            best = formatted;
                            break;
                        }
                    }
                }
            }

            if (best != null) {
                return best;
            }
        }

        for (NetworkInterface iface : getActiveInterfaces()) {
            Enumeration<InetAddress> enumAddrs = iface.getInetAddresses();
            List<InetAddress> addrs = Collections.list(enumAddrs);

            String best = null;

            for (InetAddress addr : addrs) {
                String formatted =
                        formatHostAddress(addr, ipv4, true);

                if (formatted != null) {
                    best = formatted;
                    break;
                }
            }

            if (best == null && !ipv4) {
                for (InetAddress addr : addrs) {
                    String formatted =
                            formatHostAddress(addr, false, false);

                    if (formatted != null) {
                        best = formatted;
                        break;
                    }
                }
            }

            if (best != null) {
                return best;
            }
        }

        return "";
    }

    /**
     * Keeps only interfaces that are up, not loopback and not virtual, ordered by
     * NetworkInterfaceComparator. Any failure yields an empty list.
     */
    public static final List<NetworkInterface> getActiveInterfaces() {
        Object r;

        try {
            ArrayList<NetworkInterface> all =
                    Collections.list(NetworkInterface.getNetworkInterfaces());

            List<NetworkInterface> filtered = new ArrayList<>();
            for (NetworkInterface ni : all) {
                if (ni.isUp() && !ni.isLoopback() && !isVirtualInterface(ni.getName())) {
                    filtered.add(ni);
                }
            }

            r = CollectionsKt.sortedWith(filtered, Comparator.comparingInt(ni -> _access$networkInterfacePriority(ni.getName())));
        } catch (Throwable ignored) {
            r = null;
        }

        return (List<NetworkInterface>) (r == null ? CollectionsKt.emptyList() : r);
    }

    // Sort key for interfaces: Wi-Fi first, then mobile data, then Ethernet, then the rest.
    public static final int _access$networkInterfacePriority(String name) {
        // The match is case-insensitive. For example, "rmnet_data0" gives 1, "eth0" gives 2 and
        // "p2p0" gives 3.
        String n = name.toLowerCase(Locale.ROOT);
        if (StringsKt.startsWith(n, "wlan", false)) {
            return 0;
        }
        if (!StringsKt.startsWith(n, "rmnet", false)
                && !StringsKt.startsWith(n, "ccmni", false)
                && !StringsKt.startsWith(n, "wwan", false)) {
            if (StringsKt.startsWith(n, "eth", false)) {
                return 2;
            }
            return 3;
        }
        return 1;
    }

    /**
     * Returns null for null or blank input. Otherwise it trims, turns dashes into colons and
     * uppercases, without checking the format. For example, " aa-bb-cc-dd-ee-ff" becomes
     * "AA:BB:CC:DD:EE:FF".
     */
    public static final String normalizeMac(String raw) {
        String result = null;

        if (raw != null && !StringsKt.isBlank(raw)) {
            String cleaned = StringsKt.trim(raw).toString();

            String noDash = cleaned.replace('-', ':');

            String upper = noDash.toUpperCase(Locale.ROOT);

            result = upper;
        }

        return result;
    }

    /**
     * The check runs on a dash-to-colon, uppercased copy, but callers get back their own string
     * unchanged.
     */
    public static final boolean isValidMac(String mac) {
        boolean valid = false;

        if (!StringsKt.isBlank(mac)) {
            String upper = StringsKt.replace(mac, "-", ":", false).toUpperCase(Locale.ROOT);

            // This placeholder address and all-zero addresses are rejected before the pattern
            // check.
            String WILDCARD = "02:00:00:00:00:00";

            if (!upper.equals(WILDCARD)) {
                String stripped = StringsKt.replace(upper, ":", "", false);

                boolean allZeroOrColon = true;
                for (int i = 0; i < stripped.length(); i++) {
                    if (stripped.charAt(i) != '0') {
                        allZeroOrColon = false;
                        break;
                    }
                }

                if (!allZeroOrColon) {
                    valid = new Regex("([0-9A-F]{2}:){5}[0-9A-F]{2}").matches(upper);
                }
            }
        }

        return valid;
    }

    /**
     * Returns "" for null, empty or all-zero bytes, so such input always fails isValidMac.
     */
    public static final String formatMacBytes(byte[] macBytes) {
        if (macBytes != null && macBytes.length != 0) {
            for (byte b : macBytes) {
                if (b != 0) {
                    return ArraysKt.joinToString(macBytes, ":", "", "", -1, "...",
                            x -> String.format("%02X", x));
                }
            }
        }
        return "";
    }

    // Recovers the MAC address embedded in an EUI-64 link-local IPv6 address.
    public static final String macFromLinkLocalIpv6(String address) {
        if (address != null && !StringsKt.isBlank(address)) {
            // A zone suffix such as "%wlan0" is cut off before parsing.
            String stripped = StringsKt.substringBefore(address, '%', address);

            Object r;
            try {
                r = InetAddress.getByName(stripped);
            } catch (Throwable e) {
                r = null;
            }

            InetAddress inet = (InetAddress) r;

            if (inet != null && inet.isLinkLocalAddress()) {
                byte[] b = inet.getAddress();

                // EUI-64 places FF:FE in bytes 11 and 12 of the address, between the two halves of
                // the MAC.
                boolean looksEui64 =
                        b.length == 16 &&
                                b[11] == (byte) 0xFF &&
                                b[12] == (byte) 0xFE;

                if (looksEui64) {
                    // Flips the universal/local bit. For example, fe80::211:22ff:fe33:4455 gives
                    // 00:11:22:33:44:55.
                    byte b0 = (byte) ((b[8] & 0xFF) ^ 2);

                    byte[] mac = {
                            b0,
                            b[9],
                            b[10],
                            b[13],
                            b[14],
                            b[15]
                    };

                    return formatMacBytes(mac);
                }
            }
        }

        return null;
    }

    /**
     * Null or blank names count as virtual, and so does "lo", because its case breaks out of the
     * switch to the final return true.
     */
    public static final boolean isVirtualInterface(String name) {
        if (name != null && !StringsKt.isBlank(name)) {
            String n = name.toLowerCase(Locale.ROOT);

            switch (n) {
                case "lo":
                    break;
                case "tap":
                case "tun":
                case "dummy":
                case "ppp":
                    return true;
                default:
                    if (StringsKt.startsWith(n, "tun", false)) return true;
                    if (StringsKt.startsWith(n, "ppp", false)) return true;
                    if (StringsKt.startsWith(n, "tap", false)) return true;
                    if (StringsKt.startsWith(n, "dummy", false)) return true;
                    return false;
            }
        }

        return true;
    }

    /**
     * addr must not be null. Returns null for loopback, for the wrong family, or for link-local
     * IPv6 when skipLinkLocalV6 is set.
     */
    public static final String formatHostAddress(
            InetAddress addr,
            boolean wantV4,
            boolean skipLinkLocalV6
    ) {
        if (addr.isLoopbackAddress()) {
            return null;
        }

        if (wantV4 && addr instanceof Inet4Address) {
            return ((Inet4Address) addr).getHostAddress();
        }

        if (!wantV4 && addr instanceof Inet6Address) {
            Inet6Address v6 = (Inet6Address) addr;

            boolean isLinkLocal = v6.isLinkLocalAddress();

            if (skipLinkLocalV6 && isLinkLocal) {
                return null;
            }

            return v6.getHostAddress();
        }

        return null;
    }

    public static final String getDeviceIPv4() {
        return getDeviceIP(true);
    }

    public static final String getDeviceIPv6() {
        return getDeviceIP(false);
    }

    public static final float reportTemperatureCelsius() {
        Context ctx = App.Companion.getApplication();

        IntentFilter filter =
                new IntentFilter(Intent.ACTION_BATTERY_CHANGED);

        // A null receiver returns the last sticky battery intent without registering anything.
        Intent intent = ctx.registerReceiver(null, filter);

        Number v = null;

        if (intent != null) {
            int t =
                    intent.getIntExtra("temperature", Integer.MIN_VALUE);

            // The extra is in tenths of a degree
            if (t >= 100 && t <= 600)
                v = t / 10f;
        }

        if (v != null) {
            return v.floatValue();
        }

        // When there is no usable reading, the result is a random value from 25.0 to 40.0.
        return (Random.Default
                .nextInt(151) + 250) / 10f;
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}

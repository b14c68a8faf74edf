// Stand-in for io.nekohasekai.libbox.CommandServer (sing-box core, not served): the in-process "box service".
// startOrReloadService checks the JSON config (org.json), opens the TUN through the PlatformInterface when the
// config has a tun inbound, and records the start; status, groups, url tests and the log buffer are served to
// CommandClients. It moves no traffic.
package io.nekohasekai.libbox;

import android.util.Log;
import java.io.File;
import java.io.FileOutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Keeps every piece of shared state in static fields: the current server, the clients, the log
 * buffer and the url-test delays. A new server therefore replaces the old one. Starting a service
 * only checks the JSON and opens the TUN of each tun inbound. Groups, clash modes and delays are
 * read straight from the stored config rather than from running outbounds.
 */
public final class CommandServer {
    static final String[] LEVELS = {"panic", "fatal", "error", "warn", "info", "debug", "trace"};
    static volatile CommandServer current;
    static final List<CommandClient> clients = new CopyOnWriteArrayList<>();
    static final ArrayDeque<LogEntry> logs = new ArrayDeque<>();
    static final Map<String, Integer> delays = new ConcurrentHashMap<>();

    final CommandServerHandler handler;
    final PlatformInterface platform;
    volatile JSONObject config;
    volatile String configText;
    volatile long startedAt;
    private ProbeCapture capture;

    public CommandServer(CommandServerHandler handler, PlatformInterface platform) {
        this.handler = handler;
        this.platform = platform;
    }

    public void start() {
        CommandServer old = current;
        current = this;
        if (old != null) for (CommandClient c : clients) c.drop("command server restarted");
        log(4, "command server: started");
    }

    public synchronized void startOrReloadService(String content, OverrideOptions options) throws Exception {
        if (startedAt > 0) closeService();
        JSONObject root;
        try {
            root = Libbox.parse(content);
        } catch (Exception e) {
            log(2, "start service: " + e.getMessage());
            throw e;
        }
        delays.clear();
        JSONArray inbounds = root.optJSONArray("inbounds");
        for (int i = 0; inbounds != null && i < inbounds.length(); i++) {
            JSONObject in = inbounds.getJSONObject(i);
            if (!"tun".equals(in.optString("type"))) continue;
            TunOptions tun = new TunOptions(in, options);
            try {
                int fd = platform.openTun(tun);
                log(4, "inbound/tun[" + in.optString("tag", "tun-in") + "]: started at fd " + fd + ", mtu " + tun.getMtu());
            } catch (Exception e) {
                log(2, "start service: open tun: " + e.getMessage());
                throw new Exception("start service: open tun: " + e.getMessage(), e);
            }
        }
        config = root;
        configText = content;
        capture = ProbeCapture.open(this);
        startedAt = System.currentTimeMillis();
        log(4, "sing-box stand-in started (" + count(root, "inbounds") + " inbounds, " + count(root, "outbounds")
                + " outbounds; no traffic is moved)");
        for (CommandClient c : clients) { c.pushLevel(); c.pushGroups(); c.pushClashMode(); }
    }

    public synchronized void closeService() {
        if (startedAt == 0) return;
        startedAt = 0;
        if (capture != null) capture.close();
        capture = null;
        log(4, "sing-box stand-in stopped");
        for (CommandClient c : clients) c.pushGroups();
    }

    public void pause() { log(4, "service paused (device idle)"); }

    public void wake() { log(4, "service woken"); }

    private static int count(JSONObject o, String key) {
        JSONArray a = o.optJSONArray(key);
        return a == null ? 0 : a.length();
    }

    static CommandServer require() throws Exception {
        CommandServer s = current;
        if (s == null) throw new Exception("dial command server: connection refused");
        return s;
    }

    static JSONObject running() {
        CommandServer s = current;
        return s == null || s.startedAt == 0 ? new JSONObject() : s.config;
    }

    static int defaultLevel() {
        JSONObject log = running().optJSONObject("log");
        String level = log == null ? "info" : log.optString("level", "info");
        for (int i = 0; i < LEVELS.length; i++) if (LEVELS[i].equals(level)) return i;
        return 4;
    }

    static void log(int level, String message) {
        LogEntry e = new LogEntry(level, message);
        SetupOptions o = Libbox.options;
        synchronized (logs) {
            logs.addLast(e);
            while (logs.size() > (o == null ? 3000 : Math.max(1, o.logMaxLines))) logs.removeFirst();
        }
        for (CommandClient c : clients) c.pushLog(e);
    }

    static List<LogEntry> logSnapshot() {
        synchronized (logs) { return new ArrayList<>(logs); }
    }

    static void clearLogs() {
        synchronized (logs) { logs.clear(); }
        for (CommandClient c : clients) c.pushClear();
    }

    static StatusMessage status() {
        CommandServer s = current;
        Runtime r = Runtime.getRuntime();
        return new StatusMessage(r.totalMemory() - r.freeMemory(), Thread.activeCount(), s != null && s.startedAt > 0);
    }

    private static JSONObject outbound(String tag) {
        JSONArray a = running().optJSONArray("outbounds");
        for (int i = 0; a != null && i < a.length(); i++) if (tag.equals(a.optJSONObject(i).optString("tag"))) return a.optJSONObject(i);
        return null;
    }

    /** The selector and urltest outbounds of the running config, with the last url-test delays. */
    static List<OutboundGroup> groups() {
        List<OutboundGroup> out = new ArrayList<>();
        JSONArray a = running().optJSONArray("outbounds");
        for (int i = 0; a != null && i < a.length(); i++) {
            JSONObject o = a.optJSONObject(i);
            String type = o.optString("type");
            if (!type.equals("selector") && !type.equals("urltest")) continue;
            List<String> members = TunOptions.strings(o, "outbounds");
            List<OutboundGroupItem> items = new ArrayList<>();
            for (String m : members) {
                JSONObject ob = outbound(m);
                items.add(new OutboundGroupItem(m, ob == null ? "" : ob.optString("type"), delays.getOrDefault(m, 0)));
            }
            out.add(new OutboundGroup(o.optString("tag"), type, o.optString("default", members.isEmpty() ? "" : members.get(0)), items));
        }
        return out;
    }

    /** Fills modes with the clash_mode values of the route and dns rules; returns experimental.clash_api.default_mode. */
    static String clashModes(List<String> modes) {
        JSONObject c = running();
        Set<String> found = new LinkedHashSet<>();
        for (String section : new String[] {"route", "dns"}) {
            JSONObject sec = c.optJSONObject(section);
            JSONArray rules = sec == null ? null : sec.optJSONArray("rules");
            for (int i = 0; rules != null && i < rules.length(); i++) {
                JSONObject r = rules.optJSONObject(i);
                if (r != null && r.has("clash_mode")) found.add(r.optString("clash_mode"));
            }
        }
        modes.addAll(found);
        JSONObject exp = c.optJSONObject("experimental");
        JSONObject api = exp == null ? null : exp.optJSONObject("clash_api");
        String mode = api == null ? "" : api.optString("default_mode", "");
        return mode.isEmpty() && !modes.isEmpty() ? modes.get(0) : mode;
    }

    /** Tests a group's members (or one outbound) by a TCP connect to server:server_port, 3 s timeout. */
    void urlTest(String tag) {
        JSONObject target = outbound(tag);
        if (target == null) { log(3, "urltest: outbound not found: " + tag); return; }
        List<String> tags = TunOptions.strings(target, "outbounds");
        if (tags.isEmpty()) tags.add(tag);
        for (String t : tags) {
            JSONObject ob = outbound(t);
            String server = ob == null ? "" : ob.optString("server");
            int port = ob == null ? 0 : ob.optInt("server_port");
            int delay = 0;
            // The delay is only the TCP handshake time, from this device straight to
            // server:server_port and not through the outbound. sing-box instead times an HTTP
            // request sent through the outbound. A member without a server, or whose connect fails
            // within 3000 ms, stays at 0.
            if (!server.isEmpty() && port > 0) {
                long t0 = System.nanoTime();
                try (Socket so = new Socket()) {
                    so.connect(new InetSocketAddress(server, port), 3000);
                    delay = (int) Math.max(1, (System.nanoTime() - t0) / 1_000_000);
                } catch (Exception e) {
                    log(3, "outbound[" + t + "]: url test: " + e.getMessage());
                }
            }
            delays.put(t, delay);
            log(4, "outbound[" + t + "]: url test " + (delay > 0 ? delay + "ms" : "failed"));
        }
        for (CommandClient c : clients) c.pushGroups();
    }

    /** Writes workingPath/dir/TIME/ with file and, while a service runs, configuration.json. */
    static void report(String dir, String file, String text) {
        SetupOptions o = Libbox.options;
        if (o == null || o.workingPath == null) { log(2, dir + ": not written, libbox is not set up"); return; }
        File d = new File(new File(o.workingPath, dir), new SimpleDateFormat("yyyy-MM-dd'T'HH-mm-ss.SSS", Locale.ROOT).format(new Date()));
        d.mkdirs();
        CommandServer s = current;
        try {
            write(new File(d, file), text);
            if (s != null && s.startedAt > 0) write(new File(d, "configuration.json"), s.configText);
            log(3, dir + ": written to " + d);
        } catch (Exception e) {
            Log.w("libbox", "report failed", e);
        }
    }

    private static void write(File f, String text) throws Exception {
        try (FileOutputStream out = new FileOutputStream(f)) { out.write(text.getBytes(StandardCharsets.UTF_8)); }
    }
}

// Part of the libbox stand-in (sing-box core, not served): the TUN capture of the app's connectivity probe. Only
// when the system property program.probe (host:port, the address the app's probe targets stand for) is set, the
// running service listens there and answers each DNS-over-TCP query (RFC 1035 4.2.2) as the core's dns hijack
// would: same id, a response with the question and no answers. For each query answered it reports the connection
// to the clients that asked for connections (command 4), routed through the config's final outbound as the core
// would route the probe's public targets (real sing-box would send 127.0.0.1 "direct" by ip_is_private; here the
// address only stands for those targets). Anything else (a TLS hello) is closed unanswered and not reported.
package io.nekohasekai.libbox;

import android.content.Context;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.concurrent.atomic.AtomicLong;
import org.json.JSONArray;
import org.json.JSONObject;

final class ProbeCapture {
    private static final AtomicLong ids = new AtomicLong();
    private final ServerSocket server;
    private final CommandServer service;

    private ProbeCapture(CommandServer service, String address) throws Exception {
        this.service = service;
        int colon = address.lastIndexOf(':');
        server = new ServerSocket(Integer.parseInt(address.substring(colon + 1)), 16, InetAddress.getByName(address.substring(0, colon)));
        Thread t = new Thread(this::accept, "libbox-probe-capture");
        t.setDaemon(true);
        t.start();
    }

    /** Opens the capture when program.probe is set to a port; null otherwise or when it can't be listened on. */
    static ProbeCapture open(CommandServer service) {
        String address = System.getProperty("program.probe", "").trim();
        if (address.isEmpty() || address.endsWith(":0")) return null;
        try {
            return new ProbeCapture(service, address);
        } catch (Exception e) {
            CommandServer.log(3, "probe capture on " + address + ": " + e.getMessage());
            return null;
        }
    }

    void close() {
        try { server.close(); } catch (Exception ignored) { }
    }

    private void accept() {
        while (!server.isClosed()) {
            try {
                Socket s = server.accept();
                new Thread(() -> answer(s), "libbox-probe-conn").start();
            } catch (Exception e) {
                return;
            }
        }
    }

    private void answer(Socket s) {
        try (Socket socket = s) {
            socket.setSoTimeout(10_000);
            DataInputStream in = new DataInputStream(socket.getInputStream());
            int length = in.readUnsignedShort();
            if (length < 12 || length > 512) return;
            byte[] q = new byte[length];
            in.readFully(q);
            if ((q[2] & 0x80) != 0 || q[4] != 0 || q[5] != 1) return; // not a query with one question
            byte[] r = q.clone();
            r[2] = (byte) 0x81;
            r[3] = (byte) 0x80;
            for (int i = 6; i < 12; i++) r[i] = 0;
            report(socket);
            DataOutputStream out = new DataOutputStream(socket.getOutputStream());
            out.writeShort(r.length);
            out.write(r);
            out.flush();
        } catch (Exception ignored) {
            // The app closed or reset its end.
        }
    }

    /** Reports the connection as the core's connection tracker would, owned by the app (the platform's context). */
    private void report(Socket socket) {
        JSONObject cfg = CommandServer.running();
        JSONObject route = cfg.optJSONObject("route");
        JSONObject outbound = find(cfg, route == null ? "" : route.optString("final"));
        for (int hops = 0; outbound != null && hops < 8 && "selector".equals(outbound.optString("type")); hops++) {
            JSONArray members = outbound.optJSONArray("outbounds");
            outbound = find(cfg, outbound.optString("default", members == null ? "" : members.optString(0)));
        }
        if (outbound == null) return;
        Connection c = new Connection();
        c.id = "probe-" + ids.incrementAndGet();
        c.network = "tcp";
        c.protocol = "dns";
        c.source = socket.getInetAddress().getHostAddress() + ":" + socket.getPort();
        c.destination = socket.getLocalAddress().getHostAddress() + ":" + socket.getLocalPort();
        c.domain = "";
        c.rule = "final";
        c.outbound = outbound.optString("tag");
        c.outboundType = outbound.optString("type");
        c.processInfo = new ProcessInfo();
        if (service.platform instanceof Context) c.processInfo.packageNames.add(((Context) service.platform).getPackageName());
        CommandServer.log(4, "[" + c.id + "] inbound/tun[tun-in]: connection from " + c.source + " to " + c.destination + " via " + c.outbound);
        for (CommandClient client : CommandServer.clients) client.pushConnection(c);
    }

    private static JSONObject find(JSONObject cfg, String tag) {
        JSONArray a = cfg.optJSONArray("outbounds");
        if (tag.isEmpty() && a != null && a.length() > 0) return a.optJSONObject(0);
        for (int i = 0; a != null && i < a.length(); i++) if (tag.equals(a.optJSONObject(i).optString("tag"))) return a.optJSONObject(i);
        return null;
    }
}

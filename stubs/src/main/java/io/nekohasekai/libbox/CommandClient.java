// Stand-in for io.nekohasekai.libbox.CommandClient (sing-box core, not served). With a handler it subscribes to
// the commands of its CommandClientOptions (0 log, 1 status, 2 groups, 3 clash mode, 4 connections) and gets them
// on its own thread; Libbox.newStandaloneCommandClient() gives one for single calls. Every call needs a started
// CommandServer, else it throws.
package io.nekohasekai.libbox;

import android.util.Log;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * Unlike libbox, whose client reaches the running service's command server over a local socket,
 * this client calls the in-process CommandServer directly and runs each handler callback, one at a
 * time, on its own daemon thread.
 */
public final class CommandClient {
    private final CommandClientHandler handler;
    private final CommandClientOptions options;
    private volatile ScheduledExecutorService loop;

    public CommandClient(CommandClientHandler handler, CommandClientOptions options) {
        this.handler = handler;
        this.options = options == null ? new CommandClientOptions() : options;
    }

    private boolean wants(int command) { return handler != null && options.commands.contains(command); }

    public void connect() throws Exception {
        CommandServer.require();
        disconnect();
        if (handler == null) return;
        loop = Executors.newSingleThreadScheduledExecutor(r -> {
            Thread t = new Thread(r, "libbox-command-client");
            t.setDaemon(true);
            return t;
        });
        CommandServer.clients.add(this);
        post(handler::connected);
        if (wants(0)) {
            List<LogEntry> snapshot = CommandServer.logSnapshot();
            pushLevel();
            post(() -> handler.writeLogs(new LogIterator(snapshot)));
        }
        if (wants(1)) {
            Runnable status = () -> run(() -> handler.writeStatus(CommandServer.status()));
            loop.scheduleAtFixedRate(status, 0, Math.max(options.statusInterval, 10_000_000L), TimeUnit.NANOSECONDS);
        }
        pushGroups();
        pushClashMode();
        if (wants(4)) post(() -> handler.writeConnectionEvents(new ConnectionEvents(true, Collections.emptyList())));
    }

    public void disconnect() {
        CommandServer.clients.remove(this);
        ScheduledExecutorService l = loop;
        loop = null;
        if (l != null) l.shutdownNow();
    }

    void drop(String message) {
        post(() -> handler.disconnected(message));
        CommandServer.clients.remove(this);
        ScheduledExecutorService l = loop;
        loop = null;
        if (l != null) l.shutdown();
    }

    private void post(Runnable r) {
        ScheduledExecutorService l = loop;
        if (l == null || handler == null) return;
        try { l.execute(() -> run(r)); } catch (Exception ignored) { }
    }

    private static void run(Runnable r) {
        try { r.run(); } catch (Throwable t) { Log.w("libbox", "command client handler failed", t); }
    }

    void pushLog(LogEntry e) { if (wants(0)) post(() -> handler.writeLogs(new LogIterator(Collections.singletonList(e)))); }

    void pushConnection(Connection c) {
        if (wants(4)) post(() -> handler.writeConnectionEvents(new ConnectionEvents(false, Collections.singletonList(c))));
    }

    void pushClear() { if (wants(0)) post(handler::clearLogs); }

    void pushLevel() {
        if (!wants(0)) return;
        int level = CommandServer.defaultLevel();
        post(() -> handler.setDefaultLogLevel(level));
    }

    void pushGroups() {
        if (!wants(2)) return;
        List<OutboundGroup> groups = CommandServer.groups();
        post(() -> handler.writeGroups(new OutboundGroupIterator(groups)));
    }

    void pushClashMode() {
        if (!wants(3)) return;
        List<String> modes = new ArrayList<>();
        String mode = CommandServer.clashModes(modes);
        post(() -> handler.initializeClashMode(new StringList(modes), mode));
    }

    /** Start time of the running service in epoch ms, 0 when none runs. */
    public long getStartedAt() throws Exception { return CommandServer.require().startedAt; }

    public SystemProxyStatus getSystemProxyStatus() throws Exception { return CommandServer.require().handler.getSystemProxyStatus(); }

    public void setSystemProxyEnabled(boolean enabled) throws Exception { CommandServer.require().handler.setSystemProxyEnabled(enabled); }

    public void urlTest(String groupTag) throws Exception { CommandServer.require().urlTest(groupTag); }

    public void clearLogs() throws Exception {
        CommandServer.require();
        CommandServer.clearLogs();
    }

    /** Writes oom_reports/TIME/oom_report.txt (JVM memory figures) under the working path. */
    public void triggerOOMReport() throws Exception {
        CommandServer.require();
        Runtime r = Runtime.getRuntime();
        SetupOptions o = Libbox.options;
        CommandServer.report("oom_reports", "oom_report.txt", "used " + Libbox.formatBytes(r.totalMemory() - r.freeMemory())
                + "\nmax " + Libbox.formatBytes(r.maxMemory()) + "\nlimit " + Libbox.formatBytes(o == null ? 0 : o.oomMemoryLimit) + "\n");
    }
}

// Stand-in for io.nekohasekai.libbox.LogEntry (sing-box core, not served): level 0 panic .. 6 trace.
package io.nekohasekai.libbox;

public final class LogEntry {
    private final int level;
    private final String message;

    LogEntry(int level, String message) { this.level = level; this.message = message; }
    public int getLevel() { return level; }
    public String getMessage() { return message; }
}

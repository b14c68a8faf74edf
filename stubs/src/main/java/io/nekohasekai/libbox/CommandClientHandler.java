// Stand-in for io.nekohasekai.libbox.CommandClientHandler (sing-box core, not served): what a connected
// CommandClient receives, on one thread per client, for the commands it asked for (see CommandClientOptions).
package io.nekohasekai.libbox;

public interface CommandClientHandler {
    void connected();

    /** The command server was replaced by a new one; the client is dropped. */
    void disconnected(String message);

    void clearLogs();

    /** 0 panic, 1 fatal, 2 error, 3 warn, 4 info, 5 debug, 6 trace (from the config's log.level). */
    void setDefaultLogLevel(int level);

    void writeLogs(LogIterator logs);

    void writeStatus(StatusMessage message);

    void writeGroups(OutboundGroupIterator groups);

    void initializeClashMode(StringIterator modes, String currentMode);

    void writeConnectionEvents(ConnectionEvents events);
}

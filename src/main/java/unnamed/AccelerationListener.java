/*
 * Lets a listener take what a connection to the core's command server reports: connection changes,
 * status messages, the log level and log entries, clash modes, outbound groups and connection
 * events.
 */
package unnamed;

import io.nekohasekai.libbox.ConnectionEvents;
import io.nekohasekai.libbox.LogEntry;
import io.nekohasekai.libbox.OutboundGroup;
import io.nekohasekai.libbox.StatusMessage;

import java.util.List;

/**
 * What a Connection2 passes on from the core's command server; each event is ignored unless
 * overridden.
 */
public interface AccelerationListener {
    default void onConnected() {
    }

    default void onDisconnected() {
    }

    default void updateStatus(StatusMessage status) {
    }

    default void setDefaultLogLevel(int level) {
    }

    default void clearLogs() {
    }

    default void appendLogs(List<LogEntry> logs) {
    }

    /**
     * Gives the available modes together with the one in use, and updateClashMode reports later
     * changes of the current mode.
     */
    default void initializeClashMode(List<String> modes, String currentMode) {
    }

    default void updateClashMode(String mode) {
    }

    default void updateGroups(List<OutboundGroup> groups) {
    }

    default void writeConnectionEvents(ConnectionEvents events) {
    }
}

// Stand-in for io.nekohasekai.libbox.ConnectionEvents (sing-box core, not served): a batch of connection
// updates; reset means the list replaces all earlier ones.
package io.nekohasekai.libbox;

import java.util.List;

public final class ConnectionEvents {
    private final boolean reset;
    private final List<Connection> connections;

    ConnectionEvents(boolean reset, List<Connection> connections) { this.reset = reset; this.connections = connections; }
    public boolean getReset() { return reset; }
    public ConnectionIterator getConnections() { return new ConnectionIterator(connections); }
}

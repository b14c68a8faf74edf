package unnamed

import io.nekohasekai.libbox.ConnectionEvents
import io.nekohasekai.libbox.LogEntry

/**
 * GameTrafficMonitor's listener on the core's command server for one attempt: the log stream
 * counts as ready once connected, log lines mark proxy dials (diagnostic ones are kept, redacted),
 * and each connection is recorded.
 */
internal class TrafficConnectionHandler(private val attempt: AccelerationScopeSnapshot) : AccelerationListener {
    override fun onConnected() {
        if (GameTrafficMonitor.isCurrent(attempt)) GameTrafficMonitor.logStreamReady = true
    }

    override fun appendLogs(logs: List<LogEntry>) {
        for (entry in logs) {
            val message = entry.message ?: continue
            GameTrafficMonitor.markProxyDialFromLibboxLog(attempt, message)
            if (GameTrafficMonitor.containsDiagnosticFailure(message)) {
                GameTrafficMonitor.record(GameTrafficMonitor.redactDiagnosticLog(message))
            }
        }
    }

    override fun writeConnectionEvents(events: ConnectionEvents) {
        val connections = events.connections
        while (connections.hasNext()) GameTrafficMonitor.recordConnection(attempt, connections.next())
    }
}

package unnamed

import androidx.lifecycle.viewModelScope
import io.nekohasekai.libbox.LogEntry
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * The log screen's view model: while the service runs, the core's log comes in through a libbox
 * command client (Connection2 in Log mode) into the buffer AbstractLogViewModel filters. Paused, new
 * lines are kept but the list is not refreshed until resumed.
 */
class PurchaseViewModel2 : AbstractLogViewModel(), AccelerationListener {
    private val connection = Connection2(viewModelScope, ServiceMode.Log, this)

    override fun updateServiceStatus(status: ServiceState) {
        _uiState.update { it.copy(serviceStatus = status) }
        if (status == ServiceState.Started) connection.connect() else if (status == ServiceState.Stopped) connection.disconnect()
    }

    override fun togglePause() {
        _uiState.update { it.copy(isPaused = !it.isPaused) }
        if (!_uiState.value.isPaused) refreshFilteredLogs()
    }

    /** The core clears its log and tells every client (clearLogs below). */
    override fun requestClearLogs() {
        viewModelScope.launch(Dispatchers.IO) { clearLogsCoroutine() }
    }

    override fun clearLogs() {
        viewModelScope.launch(Dispatchers.Main) {
            logBuffer.clear()
            refreshFilteredLogs()
        }
    }

    override fun setDefaultLogLevel(level: Int) {
        viewModelScope.launch(Dispatchers.Main) {
            _uiState.update { it.copy(defaultLogLevel = LogLevel.fromLibbox(level)) }
            refreshFilteredLogs()
        }
    }

    override fun appendLogs(logs: List<LogEntry>) {
        viewModelScope.launch(Dispatchers.Main) {
            for (log in logs) {
                val entry = LogEntryData(LogLevel.fromLibbox(log.level), log.message)
                logBuffer.addLast(ProcessedLogEntry(lastLogId.incrementAndGet(), entry, AnsiUtils.stripAnsi(log.message)))
            }
            while (logBuffer.size > MAX_LINES) logBuffer.removeFirst()
            if (!_uiState.value.isPaused) refreshFilteredLogs()
        }
    }

    override fun onCleared() {
        connection.disconnect()
    }

    private companion object {
        /** As many lines as the core keeps (SetupOptions.logMaxLines). */
        const val MAX_LINES = 3000
    }
}

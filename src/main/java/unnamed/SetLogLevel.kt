package unnamed

import kotlinx.coroutines.flow.update

/**
 * Stores the new level in state before calling onLogLevelChanged.
 */
fun PurchaseViewModel2.setLogLevel(logLevel: LogLevel) {
    state.update { it.copy(logLevel = logLevel) }
    onLogLevelChanged()
}

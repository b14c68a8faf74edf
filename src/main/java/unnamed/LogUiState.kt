package unnamed

/**
 * What the log screen shows: the filtered lines and the state of its filter, search, selection and
 * pause controls, with the service status for the empty-list hint.
 */
data class LogUiState(
    val logs: List<ProcessedLogEntry> = emptyList(),
    val filterLogLevel: LogLevel = LogLevel.Default,
    val defaultLogLevel: LogLevel = LogLevel.TRACE,
    val searchQuery: String = "",
    val isSearchActive: Boolean = false,
    val isOptionsMenuOpen: Boolean = false,
    val isSelectionMode: Boolean = false,
    val showSelectionActions: Boolean = false,
    val selectedLogIndices: Set<Int> = emptySet(),
    val isPaused: Boolean = false,
    val serviceStatus: ServiceState = ServiceState.Stopped,
)

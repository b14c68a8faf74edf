package unnamed

/**
 * The core's log levels (libbox 0 panic .. 6 trace) for the log screen's filter. A higher priority is
 * more severe; the filter keeps lines at or above the chosen priority. Default means the level the
 * core's config sets (LogUiState.defaultLogLevel).
 */
enum class LogLevel(val label: String, val priority: Int) {
    Default("Default", 0),
    PANIC("Panic", 7),
    FATAL("Fatal", 6),
    ERROR("Error", 5),
    WARNING("Warning", 4),
    INFO("Info", 3),
    DEBUG("Debug", 2),
    TRACE("Trace", 1),
    ;

    companion object {
        /** A libbox level number; anything out of range is TRACE. */
        @JvmStatic
        fun fromLibbox(level: Int): LogLevel = when (level) {
            0 -> PANIC
            1 -> FATAL
            2 -> ERROR
            3 -> WARNING
            4 -> INFO
            5 -> DEBUG
            else -> TRACE
        }
    }
}

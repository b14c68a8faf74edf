package unnamed

/**
 * 日志条目数据
 */
data class LogEntryData(
    val level: LogLevel,
    val message: String
)

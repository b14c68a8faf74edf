package unnamed

/**
 * One Ready mark of the service: which attempt and profile came up, in which start generation, and
 * when (elapsed realtime).
 */
internal data class ReadyStamp(
    val attemptId: Long?,
    val profileId: Long?,
    val generation: Long,
    val readyElapsedMs: Long,
)

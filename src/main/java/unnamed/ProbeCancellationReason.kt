package unnamed

import java.util.concurrent.CancellationException

/** The reason a probe was cancelled, as its logs print it: the cancellation's message, or "cancelled". */
internal fun probeCancellationReason(cause: CancellationException): String =
    cause.message?.takeIf { it.isNotBlank() } ?: "cancelled"

package unnamed

sealed class ProbeResult {
    data class Success(
        val trafficVerified: Boolean,
        val networkTraffic: String = ""
    ) : ProbeResult()

    data class Failure(
        val kind: ProbeFailureReason,
        val detail: String? = null
    ) : ProbeResult() {
        fun getTimingStage(): String {
            // The first and third kinds map to fixed stages; the others take the stage
            // from the detail's prefix, falling back to "l3".
            val stage = when (kind.ordinal) {
                0 -> "l1"
                2 -> "l2"
                else -> when (val prefix = detail?.substringBefore('_')) {
                    "l1", "l2" -> prefix
                    else -> "l3"
                }
            }
            // Stages follow enum declaration order, so reordering ProbeFailureReason changes them.
            // Example: ordinal 1 with detail "l2_timeout" gives "l2_probe".
            return "${stage}_probe"
        }
    }
}

package unnamed

/** The outcome of one connectivity probe, as its logs print it (logValue). */
enum class ProbeOutcome(val logValue: String) {
    SUCCESS("success"),
    FAILED("failed"),
    TIMEOUT("timeout"),
}

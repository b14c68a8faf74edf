/*
 * Pairs an acceleration attempt with the millisecond time its stop report was requested.
 */
package unnamed

data class PreparedAttempt(
    val attempt: AccelerationAttempt,
    val stopReportRequestedAtMillis: Long
) : SwitchState {
    override fun toString(): String =
        "Prepared(attempt=$attempt, stopReportRequestedAtMillis=$stopReportRequestedAtMillis)"
}

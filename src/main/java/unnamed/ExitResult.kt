package unnamed

/**
 * Outcome of stopping acceleration before an account exit: SKIPPED when nothing is left to wait
 * for (the VPN was released and cleaned up), TIMED_OUT when the release did not finish in time and
 * cleanup goes on in the background.
 */
enum class ExitResult {
    SKIPPED,
    TIMED_OUT,
}

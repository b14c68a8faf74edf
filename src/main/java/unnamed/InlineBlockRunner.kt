package unnamed

/**
 * Runs a suspending block and returns its result.
 */
internal class InlineBlockRunner(
    private val block: suspend () -> Any?,
) {
    /**
     * Exceptions and cancellation from block reach the caller unchanged.
     */
    suspend fun run(): Any? = block()
}

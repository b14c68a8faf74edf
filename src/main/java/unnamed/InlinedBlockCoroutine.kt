/*
 * Runs the given suspend block on a di2 receiver and returns the block's result.
 */
package unnamed

suspend fun <T> di2.inlinedBlock(block: suspend () -> T): T = block()

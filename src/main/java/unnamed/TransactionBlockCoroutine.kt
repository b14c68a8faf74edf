/*
 * Suspending extension that forwards type and block to e and returns its result.
 */
package unnamed

suspend fun ii2.transactionBlock(
    type: wl3,
    block: sw0,
): Any? = e(type, block)

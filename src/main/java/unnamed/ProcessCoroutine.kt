/*
 * Calls the receiver host's process with the given input from a suspending function.
 */
package unnamed

private suspend fun ProcessHost.processCoroutine(input: ProcessInput) {
    process(input)
}

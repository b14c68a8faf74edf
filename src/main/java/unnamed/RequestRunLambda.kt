/*
 * Invokes the suspending request in the caller's context and returns its result.
 */
package unnamed

internal suspend fun <T> runRequest(request: suspend () -> T): T = request()

/*
 * Outcome type with a Failure case carrying a reason and whether it timed out.
 */
package unnamed

sealed class Result {
    data class Failure(val reason: String, val timedOut: Boolean = false) : Result()
}

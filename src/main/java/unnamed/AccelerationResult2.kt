/*
 * Declares a sealed result type whose one shown case carries a failure message.
 */
package unnamed

sealed class AccelerationResult {
    data class Failed(val error: String) : AccelerationResult()
}

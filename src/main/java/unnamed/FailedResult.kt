/*
 * Speed-test outcome for a failure, holding only its message.
 */
package unnamed

data class Failed(val message: String) : NodeSpeedTestResult

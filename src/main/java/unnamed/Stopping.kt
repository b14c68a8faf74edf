/*
 * Stop state that holds the generation and the optional game package being stopped.
 */
package unnamed

internal data class Stopping(
    val generation: Long,
    val gamePackageName: String?,
) : StopState

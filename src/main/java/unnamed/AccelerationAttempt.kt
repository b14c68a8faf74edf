/*
 * Pairs an acceleration attempt's numeric id with the game package it targets.
 */
package unnamed

data class AccelerationAttempt(
    val id: Long,
    val gamePackageName: String,
)

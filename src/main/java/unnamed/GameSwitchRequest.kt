/*
 * Holds an expected session key and the target package name for a switch.
 */
package unnamed

data class GameSwitchRequest(
	val expectedSessionKey: String,
	val targetPackageName: String,
)

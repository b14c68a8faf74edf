/*
 * Holds a generation number with an optional game package name.
 */
package unnamed

data class UiReadyState(val generation: Long, val gamePackageName: String?)

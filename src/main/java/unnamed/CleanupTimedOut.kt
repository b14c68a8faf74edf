/*
 * Event carrying a generation number and an optional game package name.
 */
package unnamed

data class CleanupTimedOut(
        val generation: Long,
        val gamePackageName: String?,
) : CleanupEvent

/*
 * Holds a display name and an optional avatar name for a profile.
 */
package unnamed

internal data class MeProfileSnapshot(
    val displayName: String,
    val avatarName: String?
)

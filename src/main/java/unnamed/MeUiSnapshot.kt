/*
 * Groups account identity, an optional profile and remote data into one value.
 */
package unnamed

internal data class MeUiSnapshot(
    val account: MeAccountIdentity,
    val profile: MeProfileSnapshot?,
    val remote: MeRemoteSnapshot,
)

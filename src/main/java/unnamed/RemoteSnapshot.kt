/*
 * Holds a remote snapshot of leader status and the latest node expiry time.
 */
package unnamed

data class MeRemoteSnapshot(
    val isLeader: Boolean,
    val latestNodeExpireAt: Long
)

/*
 * Change flags for the account, profile, leader and membership sections.
 */
package unnamed

data class MeSnapshotChanges(
    val accountChanged: Boolean,
    val profileChanged: Boolean,
    val leaderChanged: Boolean,
    val membershipChanged: Boolean
)

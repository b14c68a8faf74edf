/*
 * Loads the local profile, then applies it only if the identity is still the current account.
 */
package unnamed

internal class ProfileSyncCoroutine(
    private val fragment: MeFragment,
    private val identity: MeAccountIdentity
) {
    suspend fun run() {
        val payload = fragment.loadLocalProfile()
        if (fragment.isCurrentAccount(identity)) {
            fragment.updateLocalProfile(identity, payload)
        }
    }
}

/*
 * Loads the profile, then calls onRefreshCompleted even when loadProfile throws.
 */
package unnamed

private suspend fun ProfileRefresher.`RefreshJob` (onRefreshCompleted: () -> Unit) {
        try {
                val updatedProfileId = loadProfile()
        } finally {
            onRefreshCompleted()
        }
    }

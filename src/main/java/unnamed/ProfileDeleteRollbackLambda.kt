/*
 * Rollback step that deletes the given profile. Any exception from the delete is caught and logged
 * with its message, not rethrown.
 */
package unnamed

import com.zalsavex.app.database.Profile
import com.zalsavex.app.database.ProfileManager

internal suspend fun ProfileDeleteRollbackLambda(profile: Profile) {
    return run {
        runCatching {
            ProfileManager.delete(profile)
        }.onFailure { t ->
            AppLog.logFailure("[AccelerationState] rollback failed profile delete: ", t.message, t)
        }
        Unit
    }
}

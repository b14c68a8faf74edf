/*
 * Suspends until UserManager commits the local logout and returns that call's result.
 */
package unnamed

import com.zalsavex.app.database.UserManager

class LogoutCommitter {
    suspend operator fun invoke() = UserManager.commitLocalLogout()
}

/*
 * Logs the user out through UserManager, passing the settings activity.
 */
package unnamed

import com.zalsavex.app.database.UserManager
import com.zalsavex.app.ui.setting.SettingActivity

private suspend fun logoutSuspendAction(activity: SettingActivity) =
    UserManager.logout(activity)

/*
 * Shows UpdateManager's update dialog for the given update on the activity.
 */
package unnamed

import com.zalsavex.app.ui.MainActivity
import com.zalsavex.app.vendor.UpdateManager

fun ShowUpdateDialogAction(activity: MainActivity, updateInfo: UpdateInfo) {
	UpdateManager.showUpdateDialog(activity, updateInfo)
}

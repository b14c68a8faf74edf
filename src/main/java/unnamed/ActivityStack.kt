package unnamed

import android.app.Activity
import android.content.Context
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.Utils

/**
 * The app's live activities, newest first, as utilcode's activity lifecycle tracker keeps them.
 * scanActivities set means: do not pick an activity to start from, use the application context.
 */
object ActivityStack {
    @JvmField
    var scanActivities: Boolean = false

    @JvmStatic
    fun activities(): List<Activity> = ActivityUtils.getActivityList()
}

/** An activity that is neither finishing nor destroyed. */
fun Activity.isUsable(): Boolean = !isFinishing && !isDestroyed

/** The application context. */
fun appContext(): Context = Utils.getApp()

package unnamed

import android.app.Activity

/** The scene an activity shows now: its class and its intent's target. */
object ScopeResolver {
    fun current(activity: Activity): String =
        activity.javaClass.name + "#" + (activity.intent?.component?.className ?: "")
}

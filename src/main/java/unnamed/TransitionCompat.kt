/*
 * Calls Activity.overrideActivityTransition for opening or closing on API 34 and later; on older
 * devices both methods do nothing.
 */
package unnamed

import android.app.Activity
import android.os.Build

/**
 * Activity.overrideActivityTransition (API 34) for the open and close transitions.
 */
object TransitionCompat {
    @JvmStatic
    fun overrideOpenTransition(enterAnim: Int, exitAnim: Int, activity: Activity) {
        // The animation ids come first here, unlike the platform call, which takes the override
        // type first.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            activity.overrideActivityTransition(Activity.OVERRIDE_TRANSITION_OPEN, enterAnim, exitAnim)
        }
    }

    @JvmStatic
    fun overrideCloseTransition(enterAnim: Int, exitAnim: Int, activity: Activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            activity.overrideActivityTransition(Activity.OVERRIDE_TRANSITION_CLOSE, enterAnim, exitAnim)
        }
    }
}

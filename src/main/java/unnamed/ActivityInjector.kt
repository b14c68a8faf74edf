package unnamed

import android.app.Activity

/**
 * Entry point of the activity component for the shared Hilt activity bases (BaseActivity and its
 * kin): injects the members of whichever activity it is given.
 */
interface ActivityInjector {
    fun injectActivity(activity: Activity)
}

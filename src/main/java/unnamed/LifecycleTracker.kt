package unnamed

import android.app.Activity
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.Utils

/**
 * Notes when the app comes back to the foreground after having been in the background. Listening
 * starts on first use, so the cold start itself does not count as a return.
 */
object LifecycleTracker {
    @Volatile
    private var enteredFromBackground = false

    init {
        AppUtils.registerAppStatusChangedListener(object : Utils.OnAppStatusChangedListener {
            override fun onForeground(activity: Activity?) {
                enteredFromBackground = true
            }

            override fun onBackground(activity: Activity?) {
            }
        })
    }

    /** True once after each return from the background. */
    fun consumeEnterFromBackground(): Boolean {
        val entered = enteredFromBackground
        enteredFromBackground = false
        return entered
    }
}

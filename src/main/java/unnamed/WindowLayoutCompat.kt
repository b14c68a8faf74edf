package unnamed

import android.os.Build
import android.view.WindowManager
import androidx.annotation.RequiresApi

/**
 * Window attribute tweaks for windows the app places itself.
 */
object WindowLayoutCompat {

    /** The window is not shrunk by any inset type, so x/y place it exactly. */
    @JvmStatic
    @RequiresApi(Build.VERSION_CODES.R)
    fun applyAttributes(attributes: WindowManager.LayoutParams) {
        attributes.fitInsetsTypes = 0
    }

    /** The navigation dialog's name for [applyAttributes]. */
    @JvmStatic
    @RequiresApi(Build.VERSION_CODES.R)
    fun adjustLayoutParams(layoutParams: WindowManager.LayoutParams) = applyAttributes(layoutParams)
}

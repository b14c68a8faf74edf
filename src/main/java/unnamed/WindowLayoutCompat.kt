package unnamed

import android.view.WindowManager

object WindowLayoutCompat {
    /** API 30+: the window does not fit any system insets; its place is set by hand from the insets. */
    @JvmStatic
    fun adjustLayoutParams(layoutParams: WindowManager.LayoutParams) {
        layoutParams.fitInsetsTypes = 0
    }
}

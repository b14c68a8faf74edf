/*
 * Runs one of two actions for a dialog sheet presenter. Kind 0 sends a synthetic outside touch to
 * the dialog. Any other kind reveals the sheet layout and fades the scrim window in to full
 * opacity over 300 ms.
 */
package unnamed

import android.os.SystemClock
import android.view.MotionEvent

internal class ScrimAction(private val owner: DialogSheetPresenter, private val kind: Int) : () -> Unit {

    override fun invoke() {
        when (kind) {
            0 -> {
                val now = SystemClock.uptimeMillis()
                val event = MotionEvent.obtain(now, now, MotionEvent.ACTION_OUTSIDE, 0f, 0f, 0)
                owner.dialog.onTouchEvent(event)
                event.recycle()
            }

            else -> {
                owner.sheetLayout?.reveal()
                owner.scrimWindow?.animateOpacity(1f, 300L)
            }
        }
    }
}

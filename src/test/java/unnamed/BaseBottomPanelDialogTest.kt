/*
 * Checks the drag-to-dismiss rule of BaseBottomPanelDialog through a minimal Panel subclass whose
 * binding is an empty FrameLayout. showPanel opens the panel in a fresh FragmentActivity and runs
 * the main looper. drag then feeds one down, move and up gesture to the panel root and idles
 * again, so any dismissal or spring-back finishes before the assertions. A drag of half the panel
 * height must remove the panel; a drag of one eighth must leave it added and back at zero
 * translation.
 */
package unnamed

import android.os.Looper
import android.os.SystemClock
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import androidx.viewbinding.ViewBinding
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class BaseBottomPanelDialogTest {

    /**
     * Fixed bottom gravity and a height of 400 give the root a measurable size, so the drag
     * distances derived from root.height are not zero.
     */
    class Panel : BaseBottomPanelDialog<ViewBinding>() {
        init {
            mGravity = Gravity.BOTTOM
            mHeight = 400
        }

        override fun isFullScreen() = false

        override fun loadViewBinding(inflater: LayoutInflater, container: FrameLayout): ViewBinding {
            val root = FrameLayout(inflater.context)
            // ViewBinding has a single method, so this lambda hands back the same FrameLayout as
            // the root every time it is asked.
            return ViewBinding { root }
        }

        override fun initView() {}
    }

    private fun showPanel(): Panel {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val panel = Panel()
        panel.show(activity.supportFragmentManager, "panel")
        idle()
        return panel
    }

    /**
     * idleFor moves the looper clock forward one second and runs delayed work posted within that
     * time, such as an animation's frames.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

    /**
     * All three events share x = 10, and the up event lands where the move ended, so the net drag
     * is dy. With dy = 50 the finger goes from y 10 to 60. Each event is recycled once it has been
     * dispatched.
     */
    private fun drag(view: View, dy: Float) {
        val t = SystemClock.uptimeMillis()
        listOf(
            MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10f, 10f, 0),
            MotionEvent.obtain(t, t + 500, MotionEvent.ACTION_MOVE, 10f, 10f + dy, 0),
            MotionEvent.obtain(t, t + 1000, MotionEvent.ACTION_UP, 10f, 10f + dy, 0),
        ).forEach { view.dispatchTouchEvent(it); it.recycle() }
        idle()
    }

    @Test
    fun dragPastQuarterOfPanelDismisses() {
        val panel = showPanel()
        val root = panel.binding!!.root
        assertTrue(root.height > 0)
        drag(root, root.height / 2f)
        assertFalse(panel.isAdded)
    }

    @Test
    fun shortDragSpringsBack() {
        val panel = showPanel()
        val root = panel.binding!!.root
        drag(root, root.height / 8f)
        assertTrue(panel.isAdded)
        // The assertion needs translationY to be exactly zero after the one-second idle, so the
        // spring-back must be complete within that time.
        assertTrue(root.translationY == 0f)
    }
}

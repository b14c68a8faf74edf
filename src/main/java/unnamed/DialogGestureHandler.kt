package unnamed

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.VelocityTracker
import android.view.View
import android.view.ViewConfiguration
import android.view.Window
import android.view.inputmethod.InputMethodManager
import android.widget.FrameLayout
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

/**
 * Drag-to-dismiss and keyboard tracking for a bottom panel.
 *
 * A downward drag on the panel (the first child of [contentRoot]) moves it with the finger. On
 * release it is dismissed through [callback] when dragged past a quarter of its height or flung
 * down; otherwise it springs back. The keyboard inset of [window] is passed to [imeCallbacks] and,
 * when [shouldTrackBackground], to [backgroundController].
 */
class DialogGestureHandler(
    private val window: Window,
    private val contentRoot: FrameLayout,
    private val callback: () -> Unit,
    private val imeCallbacks: DialogImeCallbacks,
    private val shouldTrackBackground: Boolean,
    private val backgroundController: DialogImeBackgroundController?,
) {
    private val touchSlop = ViewConfiguration.get(contentRoot.context).scaledTouchSlop
    private val minFlingVelocity = ViewConfiguration.get(contentRoot.context).scaledMinimumFlingVelocity * 4
    private var downY = 0f
    private var dragging = false
    private var frozen = false
    private var released = false
    private var velocityTracker: VelocityTracker? = null
    private var imeBottom = 0

    private val panel: View? get() = contentRoot.getChildAt(0)

    @SuppressLint("ClickableViewAccessibility")
    fun attach() {
        val target = panel ?: return
        target.setOnTouchListener { v, event -> onTouch(v, event) }
        ViewCompat.setOnApplyWindowInsetsListener(window.decorView) { v, insets ->
            onImeInsets(insets.getInsets(WindowInsetsCompat.Type.ime()).bottom, v.height)
            ViewCompat.onApplyWindowInsets(v, insets)
        }
    }

    private fun onImeInsets(bottom: Int, windowHeight: Int) {
        if (released || bottom == imeBottom) return
        imeBottom = bottom
        imeCallbacks.offset(bottom)
        imeCallbacks.availableHeight((windowHeight - bottom).coerceAtLeast(0))
        if (shouldTrackBackground) backgroundController?.setImeBottom(bottom)
    }

    private fun onTouch(v: View, event: MotionEvent): Boolean {
        if (frozen || released) return false
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downY = event.rawY
                dragging = false
                velocityTracker?.recycle()
                velocityTracker = VelocityTracker.obtain().also { it.addMovement(event) }
            }
            MotionEvent.ACTION_MOVE -> {
                velocityTracker?.addMovement(event)
                val dy = event.rawY - downY
                if (!dragging && dy > touchSlop) dragging = true
                if (dragging) {
                    // Only downward moves; the panel never rises above its resting place.
                    v.translationY = dy.coerceAtLeast(0f)
                    imeCallbacks.motion(v.translationY)
                }
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                val tracker = velocityTracker
                velocityTracker = null
                if (!dragging) {
                    tracker?.recycle()
                    return false
                }
                dragging = false
                tracker?.addMovement(event)
                tracker?.computeCurrentVelocity(1000)
                val velocityY = tracker?.yVelocity ?: 0f
                tracker?.recycle()
                val dy = v.translationY
                if (event.actionMasked == MotionEvent.ACTION_UP &&
                    (dy > v.height / 4f || velocityY > minFlingVelocity)) {
                    callback()
                } else {
                    v.animate().translationY(0f).setDuration(200L)
                        .setUpdateListener { imeCallbacks.motion(v.translationY) }.start()
                }
            }
        }
        return true
    }

    /** Stops reacting to touches and hides the keyboard; used when the panel starts to close. */
    fun freezeAndHide() {
        frozen = true
        dragging = false
        hideKeyboard()
    }

    /** Drops a drag in progress, e.g. when the panel stops. */
    fun stop() {
        velocityTracker?.recycle()
        velocityTracker = null
        if (dragging) {
            dragging = false
            panel?.translationY = 0f
        }
    }

    fun release() {
        stop()
        released = true
        panel?.setOnTouchListener(null)
        ViewCompat.setOnApplyWindowInsetsListener(window.decorView, null)
    }

    private fun hideKeyboard() {
        val focused = window.currentFocus ?: return
        val imm = focused.context.getSystemService(InputMethodManager::class.java) ?: return
        imm.hideSoftInputFromWindow(focused.windowToken, 0)
    }
}

package unnamed

import android.app.Activity
import android.content.Context
import android.os.Build
import android.view.View
import android.view.Window
import android.view.WindowManager
import com.zalsavex.app.R
import com.zalsavex.app.dialog.DialogScrimWindow

/**
 * Runs a sheet dialog's panel window while its activity is started: keeps the panel [anchor] laid
 * out in the activity's viewport, the [scrimWindow]'s hole on the panel and the insets tracker
 * running, and reveals the panel once the window has been laid out. [close] ends the session and
 * reports it through [onClosed].
 *
 * Its pre-draw pass (PreDrawDispatcher kind 0) also puts the window's background blur behind the
 * panel while cross-window blur is on: [blurPipeline] is live while it is set,
 * [frameCommitCallback] (BlurFrameCallback kind 1) waits for the first frame drawn with it, and
 * [applyBlur] turns it off again, as BackdropBlurController does for an activity's window.
 */
class PanelController(
    val activity: Activity,
    val window: Window,
    val anchor: PopupLayoutHelper,
    private val insetsTracker: DialogInsetsPinner,
    val scrimWindow: DialogScrimWindow,
    private val onClosed: () -> Unit,
) {
    private var started = false
    private var released = false

    /** The panel's context: the activity it is shown over. */
    val context: Context get() = activity

    /** The activity's window manager, whose cross-window blur setting the panel follows. */
    val windowManager: WindowManager get() = activity.windowManager

    /** Whether the session has ended ([release] or [close]); a disposed panel loses its blur. */
    val disposed: Boolean get() = released

    /** The background blur behind the panel window. */
    val blurPipeline = BlurPipeline()

    /** Whether the panel window can take the blur now (see [Snapshot]). */
    val snapshot = Snapshot()

    /**
     * The frame-commit callback registered when the blur was set, kept until [applyBlur] drops it,
     * so the pre-draw pass sets the blur only once until then.
     */
    var frameCommitCallback: BlurFrameCallback? = null

    private val layoutListener = View.OnLayoutChangeListener { _, _, _, _, _, _, _, _, _ ->
        if (!started) return@OnLayoutChangeListener
        if (!anchor.matchesLayout()) anchor.layout()
        scrimWindow.update(window.decorView)
    }

    private val revealTask = Runnable {
        if (started && !released && !activity.isFinishing) {
            anchor.layout()
            scrimWindow.update(window.decorView)
            anchor.reveal()
        }
    }

    fun start() {
        if (started || released) return
        started = true
        insetsTracker.start()
        window.decorView.addOnLayoutChangeListener(layoutListener)
        // Posted so the window has been attached and measured before the first layout.
        window.decorView.post(revealTask)
    }

    fun stop() {
        if (!started) return
        started = false
        window.decorView.removeCallbacks(revealTask)
        window.decorView.removeOnLayoutChangeListener(layoutListener)
        insetsTracker.stop()
        scrimWindow.hide()
    }

    fun release() {
        stop()
        released = true
        scrimWindow.release()
    }

    /** Ends the panel session (a scrim tap) and hands the dismissal to [onClosed]. */
    fun close() {
        if (released) return
        release()
        onClosed()
    }

    /**
     * Sets the panel window's background blur (dp_36) or removes it (radius 0). A pending
     * frame-commit callback is unregistered and dropped first, so the next pre-draw pass may set
     * the blur again.
     */
    fun applyBlur(enabled: Boolean) {
        frameCommitCallback?.let { callback ->
            val observer = window.decorView.viewTreeObserver
            if (observer.isAlive) observer.unregisterFrameCommitCallback(callback)
        }
        frameCommitCallback = null
        // setBackgroundBlurRadius exists only from API 31; a radius of 0 turns the blur off.
        if (Build.VERSION.SDK_INT >= 31) {
            window.setBackgroundBlurRadius(
                if (enabled) context.resources.getDimensionPixelSize(R.dimen.dp_36) else 0,
            )
        }
        blurPipeline.setLive(enabled)
    }

    /**
     * The background blur behind the panel window: [live] while it is set. The blur belongs to the
     * panel's laid-out place, so a live blur is dropped while the window is off it (a slide or a
     * keyboard move) and set again by the pre-draw pass once the panel has settled.
     */
    inner class BlurPipeline {
        var live = false
            private set

        fun setLive(live: Boolean) {
            if (this.live == live) return
            this.live = live
            window.decorView.invalidate()
        }

        /** Drops a live blur while the panel window is not at its laid-out place. */
        fun syncPosition() {
            if (live && !anchor.matchesLayout()) applyBlur(false)
        }
    }

    /**
     * Whether the panel window can take the blur now: its activity is neither finishing nor
     * destroyed and the window is attached (as GlassNavigationDialogHelper's snapshot checks).
     */
    inner class Snapshot {
        val canAcceptSnapshot: Boolean
            get() = !activity.isFinishing && !activity.isDestroyed &&
                window.decorView.isAttachedToWindow
    }
}

package unnamed

import android.app.Activity
import android.view.View
import android.view.Window
import com.zalsavex.app.dialog.DialogScrimWindow

/**
 * Runs a sheet dialog's panel window while its activity is started: keeps the panel [anchor] laid
 * out in the activity's viewport, the [scrimWindow]'s hole on the panel and the insets tracker
 * running, and reveals the panel once the window has been laid out. [close] ends the session and
 * reports it through [onClosed].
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
}

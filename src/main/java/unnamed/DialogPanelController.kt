package unnamed

import android.app.Activity
import android.view.View
import android.view.Window
import com.zalsavex.app.dialog.DialogScrimWindow

/**
 * Keeps a full-screen panel window, its background placement and the scrim's hole in step while
 * the panel is started. Each start lays the panel out and then reports [onSessionResumed].
 */
class DialogPanelController(
    private val activity: Activity,
    private val window: Window,
    private val background: PopupLayoutHelper,
    private val insetsPinner: DialogInsetsPinner,
    private val scrimWindow: DialogScrimWindow,
    private val onSessionResumed: () -> Unit,
) {
    private var started = false
    private var released = false

    private val layoutListener = View.OnLayoutChangeListener { _, _, _, _, _, _, _, _, _ ->
        if (!started) return@OnLayoutChangeListener
        // The background keeps its geometry only while it matches the window; the scrim hole
        // follows the panel window.
        if (!background.matchesLayout()) background.layout()
        scrimWindow.update(window.decorView)
    }

    private val resumeTask = Runnable {
        if (started && !released && !activity.isFinishing) {
            background.layout()
            scrimWindow.update(window.decorView)
            onSessionResumed()
        }
    }

    fun start() {
        if (started || released) return
        started = true
        insetsPinner.start()
        window.decorView.addOnLayoutChangeListener(layoutListener)
        // Posted so the window has been attached and measured before the first layout.
        window.decorView.post(resumeTask)
    }

    fun stop() {
        if (!started) return
        started = false
        window.decorView.removeCallbacks(resumeTask)
        window.decorView.removeOnLayoutChangeListener(layoutListener)
        insetsPinner.stop()
        scrimWindow.hide()
    }

    fun release() {
        stop()
        released = true
        scrimWindow.release()
    }
}
